/*
 * Holds one public list of strings, which stays null until assigned.
 */
package com.garterio.android.network.model;

import java.util.List;

public class StylesResponse {

    public List<String> styles;

}
