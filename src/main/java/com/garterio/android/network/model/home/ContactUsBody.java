/*
 * Contact form body made of name, mobile, email and comment strings.
 */
package com.garterio.android.network.model.home;

public class ContactUsBody {
    public String name;
    public String mobile;
    public String email;
    public String comment;
}
