/*
 * Holds a next-page link string and an integer count in public fields.
 */
package com.garterio.android.network.model;

public class BasePaginationModel  {
    public String nextLink;
    public int count;
}
