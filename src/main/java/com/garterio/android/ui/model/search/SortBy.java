/*
 * Search sort order; Gson maps each constant to its position as a string.
 */
package com.garterio.android.ui.model.search;

import com.google.gson.annotations.SerializedName;

public enum SortBy
{
    @SerializedName("0")
    RELEVANCE,
    @SerializedName("1")
    DISTANCE,
    @SerializedName("2")
    RATING
}
