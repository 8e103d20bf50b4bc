package com.garterio.android.ui.activity.dialog;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

/**
 * A stateless singleton that resets the view type of each ItemList to -1, as ShowUserListsDialog
 * does inline, and returns the same object.
 */
public final class ItemListPreparer implements Function {
  public static final ItemListPreparer instance = new ItemListPreparer();

  private ItemListPreparer() {
  }

  @Override
  public final Object apply(Object value) {
    // The cast throws if the stream emits anything other than an ItemList.
    ItemList itemList = (ItemList)value;
    itemList.viewType = -1;
    return itemList;
  }
}
