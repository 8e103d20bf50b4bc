/*
 * Club profile for one user: card details, points as strings, remaining time as an int, plus card
 * and transaction lists.
 */
package com.garterio.android.ui.model.club;

import com.garterio.android.ui.model.TransactionItem;

import java.util.List;

public class ClubProfile {
    public String profileImageUrl;
    public String CardUserName;
    public String CardColor;
    public int RemainingTime;
    public String CurrentPoint;
    public String requiredPointToNextLevel;
    public List<UserClubCard> userClubCardList;
    public List<TransactionItem> transactions;
}
