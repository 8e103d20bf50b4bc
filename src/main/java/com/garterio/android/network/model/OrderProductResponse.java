/*
 * Holds one public integer field, userNewPoints, and no other state.
 */
package com.garterio.android.network.model;

public class OrderProductResponse {
    public int userNewPoints;
}
