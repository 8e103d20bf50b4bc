/*
 * Wraps a single ItemList reference, set in the constructor and exposed only through a getter.
 */
package com.garterio.android.ui.model.event;

import com.garterio.android.ui.model.list.ItemList;

public class ListChangeEvent {

    private ItemList itemList;

    public ListChangeEvent(ItemList itemList) {
        this.itemList = itemList;
    }

    public ItemList getItemList() {
        return itemList;
    }
}
