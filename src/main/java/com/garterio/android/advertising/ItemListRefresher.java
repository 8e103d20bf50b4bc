package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import g.b.z.f_2;

/**
 * Stream function that hands each list to ListRepository's refresh step and passes the same object
 * on.
 */
public final class ItemListRefresher implements f_2 {
    public static final ItemListRefresher INSTANCE = new ItemListRefresher();

    private ItemListRefresher() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList itemList = (ItemList) o;
        ListRepository.access$2400(itemList);
        return itemList;
    }
}
