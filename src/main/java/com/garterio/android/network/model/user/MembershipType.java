/*
 * Three membership tiers that Gson reads from the codes 1, 2 and 3.
 */
package com.garterio.android.network.model.user;

import com.google.gson.annotations.SerializedName;

public enum MembershipType {
    @SerializedName("1") Gold,
    @SerializedName("2") Silver,
    @SerializedName("3") Bronze,
}
