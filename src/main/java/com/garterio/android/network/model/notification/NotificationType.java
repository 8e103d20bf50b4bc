/*
 * Enum of notification kinds; Gson maps each constant to its number string, 1 to 12 in declared
 * order. There is no index field, so the number is the ordinal plus one, e.g. Checkin is ordinal 4
 * and is serialized as "5".
 */
package com.garterio.android.network.model.notification;

import com.google.gson.annotations.SerializedName;

public enum NotificationType {
    @SerializedName("1")
    ReviewComment,
    @SerializedName("2")
    LikeReview,
    @SerializedName("3")
    OverallRating,
    @SerializedName("4")
    NewReview,
    @SerializedName("5")
    Checkin,
    @SerializedName("6")
    ListUpdate,
    @SerializedName("7")
    Badge,
    @SerializedName("8")
    Follow,
    @SerializedName("9")
    MagazinePost,
    @SerializedName("10")
    NewNews,
    @SerializedName("11")
    MenuLike,
    @SerializedName("12")
    CheckinLike;
}
