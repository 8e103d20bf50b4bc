/*
 * Holds a birth date as separate year, month and day numbers.
 */
package com.garterio.android.network.model.user;

public class BirthDate {
    public int year;

    public int month;

    public int day;
}
