package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import g.b.z.f_2;

/**
 * Stream function that runs ListRepository's save step on the list and returns the same object.
 */
public final class ItemListSaver implements f_2 {
    public static final ItemListSaver INSTANCE = new ItemListSaver();

    private ItemListSaver() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList it = (ItemList) o;
        ListRepository.access$2000(it);
        return it;
    }
}
