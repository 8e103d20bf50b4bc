/*
 * One club card with its id, number and status, all stored as strings.
 */
package com.garterio.android.ui.model.club;

public class UserClubCard{
    public String id;
    public String cardNumber;
    public String cardStatus;

}
