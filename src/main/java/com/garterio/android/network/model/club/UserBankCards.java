/*
 * One bank card entry: the card number plus enabled and primary flags.
 */
package com.garterio.android.network.model.club;

public class UserBankCards {
    public String cardnumber;
    public boolean isEnabled;
    public boolean isPrimaryCard;
}
