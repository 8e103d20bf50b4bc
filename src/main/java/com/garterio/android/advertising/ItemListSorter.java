/*
 * An RxJava mapping function, shared through one static instance, that casts its input to an
 * ItemList, runs ListRepository.prepareOtherUsersList on it and returns that same list.
 */
package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

public final class ItemListSorter implements Function {
    public static final ItemListSorter INSTANCE = new ItemListSorter();

    private ItemListSorter() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList it = (ItemList) o;
        ListRepository.prepareOtherUsersList(it);
        return it;
    }
}
