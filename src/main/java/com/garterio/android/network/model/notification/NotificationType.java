package com.garterio.android.network.model.notification;

import e.d.c.y.c_2;

/**
 * Annotation values run 1 to 12, one more than each ordinal.
 */
public enum NotificationType {
    @c_2("1")
    ReviewComment,
    @c_2("2")
    LikeReview,
    @c_2("3")
    OverallRating,
    @c_2("4")
    NewReview,
    @c_2("5")
    Checkin,
    @c_2("6")
    ListUpdate,
    @c_2("7")
    Badge,
    @c_2("8")
    Follow,
    @c_2("9")
    MagazinePost,
    @c_2("10")
    NewNews,
    @c_2("11")
    MenuLike,
    @c_2("12")
    CheckinLike;
}
