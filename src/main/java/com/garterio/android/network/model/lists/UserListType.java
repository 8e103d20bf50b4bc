/*
 * Enum of list types; Gson maps each constant to its number string, 0 to 3, which matches its
 * ordinal, e.g. Favorites is ordinal 3 and "3".
 */
package com.garterio.android.network.model.lists;

import com.google.gson.annotations.SerializedName;

public enum UserListType {
    @SerializedName("0")
    GeneralList,
    @SerializedName("1")
    PlacesIHaveBeenTo,
    @SerializedName("2")
    PlacesIWantToGo,
    @SerializedName("3")
    Favorites
}
