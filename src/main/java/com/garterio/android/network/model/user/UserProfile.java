/*
 * Holds a user's full profile as read from the network: identity, contact details, city, club
 * standing, badges, and counts of followers, reviews, photos, check-ins and lists.
 */
package com.garterio.android.network.model.user;

import com.garterio.android.ui.model.search.City;

import java.util.List;

public class UserProfile {

    public int followingCount;
    public int reviewCount;
    public String lastName;
    public String firstName;
    public String username;
    public String userLevel;
    public int point;
    public List<BadgesItem> badges;
    /**
     * Club level is held twice: as this ClubLevel enum and as raw text in clubLevel below. The two
     * are separate fields, and nothing here keeps them in step.
     */
    public ClubLevel clubLevelEnum;
    public Gender gender;
    public int clubPoint;
    public int photoCount;
    public String clubLevel;
    public String profileImage;
    public String tastes;
    public boolean isMobileVerified;
    public String mobile;
    public String email;
    public int totalVenuesUserRated;
    public boolean isFollowed;
    public String memberUserId;
    public int overallRatingCount;
    public int listVenueCount;
    public int listCount;
    public int listFollowCount;
    public String aboutMe;
    public int checkinCount;
    public MembershipType membershipType;
    public int followerCount;
    public City city;
    public boolean isProfileCompleted;
    public boolean isClubMember;
    public String passwordHash;
    public int clubWeeklyRate;

}
