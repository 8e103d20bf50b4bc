/*
 * Mutable holder pairing an int image resource with a title string, with no behaviour.
 */
package com.garterio.android.ui.model;

public class AppMenuItem {

    public int imageRes;
    public String title;

}
