/*
 * Stateless stream step that casts each element to an Advertisement, fills its derived fields in
 * place through HomeRepository.prepareAdvertisement, and passes the same object on.
 */
package com.garterio.android.advertising;

import com.garterio.android.network.model.home.Advertisement;

import io.reactivex.functions.Function;

public final class AdvertisementMapper implements Function {
  public static final AdvertisementMapper INSTANCE = new AdvertisementMapper();

  private AdvertisementMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    // Any element that is not an Advertisement fails the stream here with a ClassCastException.
    Advertisement advertisement = (Advertisement) obj;
    HomeRepository.prepareAdvertisement(advertisement);
    return advertisement;
  }
}
