package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import g.b.z.f_2;

/**
 * Stream function that runs ListRepository's load step on the list and returns the same object.
 */
public final class ItemListLoader implements f_2 {
    public static final ItemListLoader INSTANCE = new ItemListLoader();

    private ItemListLoader() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList it = (ItemList) o;
        ListRepository.access$1800(it);
        return it;
    }
}
