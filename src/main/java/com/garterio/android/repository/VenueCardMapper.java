package com.garterio.android.repository;

import com.garterio.android.ui.model.venue.VenueCard;

import g.b.z.f_2;

/**
 * Runs each emitted card through VenueRepository and passes the same card on.
 */
public final class VenueCardMapper implements f_2 {

    public static final VenueCardMapper instance = new VenueCardMapper();

    private VenueCardMapper() {

    }

    /**
     * The card is changed in place and returned as the same instance.
     */
    @Override
    public final Object apply(Object o) {
        VenueCard card = (VenueCard) o;
        VenueRepository.processVenueCard(card);
        return card;
    }
}
