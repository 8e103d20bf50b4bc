/*
 * One card transaction: its name, a date string, an integer amount and points.
 */
package com.garterio.android.network.model.club;

public class ClubProfileCardTransaction {
    public String name;
    public String date;
    public int amount;
    public int point;
}
