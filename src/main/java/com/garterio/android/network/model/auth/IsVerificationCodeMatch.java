package com.garterio.android.network.model.auth;

/**
 * Body asking the server whether a verification code matches the one sent to a mobile number.
 */
public class IsVerificationCodeMatch {
    private String number;
    private String verificationCode;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
