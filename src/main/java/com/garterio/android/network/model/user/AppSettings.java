package com.garterio.android.network.model.user;

/**
 * Helping class to bind the data easy.
 */

public class AppSettings {

    /**
     * Push-notification switches and check-in privacy for the user's settings.
     */
    public boolean haveCheckinPush;
    public boolean haveLikePush;
    public boolean haveCommentPush;
    public boolean haveFollowPush;
    public boolean areCheckinsPrivate;
}
