/*
 * Club profile data: member and profile ids, name, points, card transactions, image, membership
 * type, points needed for the next level, bank cards, upgrade text and remaining subscription
 * days.
 */
package com.garterio.android.network.model.club;

import java.util.List;

public class ClubProfileResponse {
    /**
     * user id
     */
    public String memberUserId;
    /**
     * club profile id
     */
    public String clubProfileId;
    public String firstName;
    public String lastName;
    /**
     * The int fields stay 0 when the JSON lacks them, while the lists and strings stay null.
     */
    public int point;
    public List<ClubProfileCardTransaction> clubProfileCardTransaction;
    public String profileImage;
    public int membershipType;
    public int requiredPointToNextLevel;
    public List<UserBankCards> userBankCards;
    public String upgradeCriteriaText;
    public int remainingSubscriptionDays;
}
