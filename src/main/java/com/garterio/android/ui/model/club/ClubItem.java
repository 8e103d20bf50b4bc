/*
 * Club entry holding both an image Uri and an image URL string.
 */
package com.garterio.android.ui.model.club;

import android.net.Uri;

public class ClubItem{

    public String id;
    public Uri imageUri;
    public String title;
    public String imageUrl;
    public String counter;

}
