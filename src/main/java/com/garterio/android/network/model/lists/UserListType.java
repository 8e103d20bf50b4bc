package com.garterio.android.network.model.lists;

import e.d.c.y.c_2;

/**
 * There is no index field, so the ordinal 0 to 3 equals each annotation value; reordering shifts
 * the ordinals.
 */
public enum UserListType {
    @c_2("0")
    GeneralList,
    @c_2("1")
    PlacesIHaveBeenTo,
    @c_2("2")
    PlacesIWantToGo,
    @c_2("3")
    Favorites
}
