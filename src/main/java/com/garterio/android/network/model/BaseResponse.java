package com.garterio.android.network.model;

/**
 * Response of webservices;
 */
public class BaseResponse {
    public String message;
    public String code;
}
