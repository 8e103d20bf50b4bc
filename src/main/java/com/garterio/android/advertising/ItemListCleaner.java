package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import g.b.z.f_2;

/**
 * Stream function that runs ListRepository's clean step on the list and passes the same instance
 * on.
 */
public final class ItemListCleaner implements f_2 {
    public static final ItemListCleaner INSTANCE = new ItemListCleaner();

    private ItemListCleaner() {
    }

    @Override
    public final Object apply(Object o) {
        ItemList itemList = (ItemList) o;
        ListRepository.access$1900(itemList);
        return itemList;
    }
}
