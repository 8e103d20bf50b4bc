package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

/**
 * Mapper for the current user's lists offered in the add-to-list dialog: each one gets the
 * add-to-list row (viewType 1), which shows whether the venue is in the list. Returns the same
 * instance.
 */
public final class ListItemMapper implements Function {
  public static final ListItemMapper INSTANCE = new ListItemMapper();

  private ListItemMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    ItemList itemList = (ItemList) obj;
    itemList.viewType = 1;
    return itemList;
  }
}
