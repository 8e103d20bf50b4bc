/*
 * Holds a venue's check-in and promotion offer texts and flags.
 */
package com.garterio.android.ui.model.venue;

import com.garterio.android.network.model.constants.UserCoinDefaults;

public class VenueOffer {
    public boolean hasCheckInOffer;
    public String checkInOfferCoins;
    public String checkInOfferTitle;
    public String checkInOfferDescription;
    public String checkInOfferCoinDescription;
    public boolean hasPromotionOffer;
    public String promotionTitle;
    public String promotionDescription;

    /**
     * Starts checkInOfferCoins at the default check-in coin count, as text, so the field is
     * non-null until something sets it.
     */
    public VenueOffer() {
        checkInOfferCoins = String.valueOf(UserCoinDefaults.COIN_CHECKIN);
    }
}
