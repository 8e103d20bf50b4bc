/*
 * Mutable record of one transaction, with price and score kept as strings.
 */
package com.garterio.android.ui.model;

public class TransactionItem {

    public String id;
    public String title;
    public String price;
    public String score;
    public String description;
}
