/*
 * Mutable holder for a user's profile as shown in the UI, mixing identity, counts, club and city
 * data. Counts such as followers, coins, photos and comments are kept as strings, not numbers, and
 * nothing is validated here.
 */
package com.garterio.android.ui.model;

import com.garterio.android.network.model.user.BadgesItem;
import com.garterio.android.network.model.user.ClubLevel;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.model.search.City;

import java.util.List;

public class UserProfileItem {

    public String id, username, firstName, lastName;
    public String profileImage, name;
    public String follower;
    public String followingCount;
    public String email;
    public String clubWeeklyRate;
    public String clubPoint;
    public ClubLevel clubLevel;
    public String checkedIn;
    public String userLevel, userLevelColor;
    public String userCoins, userPhotos, userComments, listCount, listVenueCount, listFollowCount;
    public String mobile, password;
    public String cityId, aboutMe, totalVenuesUserRated, overallRatingCount;
    public Gender gender;
    public List<BadgesItem> badges;
    public boolean isFollowed;
    /**
     * The City object, cityId and userCityName are separate fields, and this class does not keep
     * them consistent with each other.
     */
    public City userCity;
    public String userCityName;
    public boolean isProfileCompleted;
    public boolean isVegan;
    public boolean isMobileVerified, isClubMember;
}
