/*
 * An RxJava mapping function, shared through one static instance, that casts its input to an
 * ItemList, runs ListRepository.prepareHomeList on it and returns that same list.
 */
package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

public final class ItemListLoader implements Function {
    public static final ItemListLoader INSTANCE = new ItemListLoader();

    private ItemListLoader() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList it = (ItemList) o;
        ListRepository.prepareHomeList(it);
        return it;
    }
}
