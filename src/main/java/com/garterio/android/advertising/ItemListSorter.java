package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import g.b.z.f_2;

/**
 * Stream function that passes the list to ListRepository's sort step and returns the same object.
 */
public final class ItemListSorter implements f_2 {
    public static final ItemListSorter INSTANCE = new ItemListSorter();

    private ItemListSorter() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList it = (ItemList) o;
        ListRepository.access$2100(it);
        return it;
    }
}
