/*
 * An RxJava mapping function, shared through one static instance, that casts its input to an
 * ItemList, passes it to ListRepository.prepareOtherUsersList and hands the same list object back
 * to the stream.
 */
package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

public final class ItemListRefresher implements Function {
    public static final ItemListRefresher INSTANCE = new ItemListRefresher();

    private ItemListRefresher() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList itemList = (ItemList) o;
        ListRepository.prepareOtherUsersList(itemList);
        return itemList;
    }
}
