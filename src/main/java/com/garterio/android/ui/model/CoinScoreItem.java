/*
 * Mutable record of five string fields, with points kept as text rather than a number.
 */
package com.garterio.android.ui.model;

public class CoinScoreItem{
    public String id;
    public String date;
    public String venue;
    public String points;
    public String description;
}
