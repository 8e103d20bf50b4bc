/*
 * Serializable holder for one contact row: identity strings plus five boolean flags for account,
 * follow and invitation state.
 */
package com.garterio.android.ui.model;

import java.io.Serializable;

public class ContactItem implements Serializable {
    public String name;
    public String id;
    public String number;
    public String profileImageUrl;
    public String userLevel;
    public boolean hasGarterioAccount;
    public boolean isFollowed;
    public boolean followsYou;
    public boolean isInvited;
    public boolean isInvitationSending;
}
