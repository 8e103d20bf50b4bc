package com.garterio.android.network.model.auth;

/**
 * Password recovery body. Each call sets only the field it needs (mobile or email to send the
 * recovery to, or the new password's MD5 hex); the unset ones stay null and Gson leaves them out.
 */
public class RecoverBody {
    private String mobile;
    private String email;
    private String passwordHash;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }
}
