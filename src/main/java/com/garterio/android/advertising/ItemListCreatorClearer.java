/*
 * Stream step that casts each element to an ItemList, sets hasCreator to false in place and passes
 * the same object on; getUserLists applies it to every list it returns.
 */
package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;

import io.reactivex.functions.Function;

public final class ItemListCreatorClearer implements Function {
  public static final ItemListCreatorClearer INSTANCE = new ItemListCreatorClearer();

  private ItemListCreatorClearer() {
  }

  @Override
  public final Object apply(Object obj) {
    ItemList itemList = (ItemList) obj;
    itemList.hasCreator = false;
    return itemList;
  }
}
