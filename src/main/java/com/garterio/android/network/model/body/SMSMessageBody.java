package com.garterio.android.network.model.body;

/**
 * Body asking the server to send a verification SMS to a phone number.
 */
public class SMSMessageBody {
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
