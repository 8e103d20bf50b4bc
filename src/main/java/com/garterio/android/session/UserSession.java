/*
 * Holds one process-wide object for the current auth mode and user profile, created on the first
 * getInstance call.
 */
package com.garterio.android.session;

import com.garterio.android.ui.model.UserProfileItem;

public class UserSession {

    private static UserSession instance;

    private AuthMode authMode;

    private UserProfileItem mUserProfile;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public AuthMode getAuthMode() {
        return authMode;
    }

    public void setAuthMode(AuthMode authMode) {
        this.authMode = authMode;
    }

    /**
     * Never returns null: a profile that is unset or was set to null is replaced by a new empty
     * UserProfileItem.
     */
    public UserProfileItem getUserProfile() {

        if (mUserProfile == null) {
            mUserProfile = new UserProfileItem();
        }
        return mUserProfile;
    }

    public void setUserProfile(UserProfileItem userProfile) {
        mUserProfile = userProfile;
    }

    public enum AuthMode {LOGIN, SIGN_UP, OLD_USER_COMPLETE_INFO, RECOVER_PASSWORD}
}
