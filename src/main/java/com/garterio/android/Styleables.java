package com.garterio.android;

import com.garterio.R;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes. They are aapt's sorted
 * R.styleable arrays (res/values/attrs.xml), so the indexes the views read are the R.styleable
 * indexes.
 */
public final class Styleables {
    public static final int[] MainToolbarComponent = R.styleable.MainToolbarComponent;
    public static final int[] MapPinView = R.styleable.MapPinView;
    public static final int[] PriceLevelView = R.styleable.PriceLevelView;
    public static final int[] RatingBar = R.styleable.RatingBar;
    public static final int[] TriangleBackgroundView = R.styleable.TriangleBackgroundView;

    private Styleables() {
    }
}
