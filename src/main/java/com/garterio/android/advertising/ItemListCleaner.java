/*
 * An RxJava mapping function, shared through one static instance, that casts its input to an
 * ItemList, passes it to ListRepository.prepareFeaturedList and returns that same list.
 */
package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

public final class ItemListCleaner implements Function {
    public static final ItemListCleaner INSTANCE = new ItemListCleaner();

    private ItemListCleaner() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList itemList = (ItemList) o;
        ListRepository.prepareFeaturedList(itemList);
        return itemList;
    }
}
