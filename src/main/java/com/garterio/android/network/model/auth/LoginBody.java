package com.garterio.android.network.model.auth;

/**
 * Login request body: the user name, the MD5 hex of the password and the device's Android id.
 */
public class LoginBody {
    private String username;
    private String passwordHash;
    private String deviceInfo;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
