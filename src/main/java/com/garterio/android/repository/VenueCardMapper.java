package com.garterio.android.repository;

import com.garterio.android.ui.model.venue.VenueCard;

import io.reactivex.functions.Function;

/**
 * Runs each emitted card through CampaignLocationRepository (marks it a campaign card) and passes
 * the same card on.
 */
public final class VenueCardMapper implements Function {

    public static final VenueCardMapper instance = new VenueCardMapper();

    private VenueCardMapper() {

    }

    /**
     * The card is changed in place and returned as the same instance.
     */
    @Override
    public final Object apply(Object o) {
        VenueCard card = (VenueCard) o;
        CampaignLocationRepository.access$1100(card);
        return card;
    }
}
