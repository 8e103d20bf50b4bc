/*
 * Carries a user's account and profile fields, with gender as a Gender constant and tastes as an
 * Integer that can be null.
 */
package com.garterio.android.network.model.user;

public class UserInfo {

    public String firstName;
    public String lastName;
    public String mobile;
    public String email;
    public String passwordHash;
    public String cityId;
    public Integer tastes;
    public Gender gender;
    public String userId;
    public String username;
    public String aboutMe;

}
