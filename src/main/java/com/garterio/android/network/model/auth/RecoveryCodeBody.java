/*
 * Request body of three public strings: a code, a number and device info.
 */
package com.garterio.android.network.model.auth;

public class RecoveryCodeBody {
    public String code;
    public String number;
    public String deviceInfo;
}
