/*
 * One leader board row: full name, transaction count, last transaction date, last points and
 * summed points.
 */
package com.garterio.android.network.model.club;

public class LeaderBoard {
    public String fullName;
    public int transactionCount;
    public String lastTransactionDate;
    public int lastPoint;
    public int sumPoint;
}
