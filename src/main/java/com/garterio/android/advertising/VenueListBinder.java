/*
 * Stream step that attaches a fetched venue list to the ItemList given at construction, updating
 * its venue count and up to three images, and returns that same ItemList. loadListDetail uses it
 * for lists fetched by url, so the caller's object is changed in place.
 */
package com.garterio.android.advertising;

import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.VenueCard;

import io.reactivex.functions.Function;

import java.util.List;

public final class VenueListBinder implements Function {
  public final ItemList itemList;

  public VenueListBinder(ItemList itemList) {
    this.itemList = itemList;
  }

  @Override
  public final Object apply(Object obj) {
    ItemList itemList = this.itemList;
    List<VenueCard> list = (List) obj;

    itemList.venueList = list;

    // A null list sets venueList to null and keeps the previous totalVenues.
    if (list != null) {
      itemList.totalVenues = String.valueOf(list.size());
    }

    // fewer than three venues leaves the remaining images unset
    try {
      itemList.imageUrl1 = list.get(0).imageUrl;
      itemList.imageUrl2 = list.get(1).imageUrl;
      itemList.imageUrl3 = list.get(2).imageUrl;
    } catch (Exception e) {
    }
    return itemList;
  }
}
