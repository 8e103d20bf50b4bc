/*
 * Groups one heading MagCard with a list of category MagCards.
 */
package com.garterio.android.network.model.home;

import com.garterio.android.ui.model.home.MagCard;

import java.util.List;

public class MagArticlesResponse {
    public MagCard heading;
    public List<MagCard> categories;
}
