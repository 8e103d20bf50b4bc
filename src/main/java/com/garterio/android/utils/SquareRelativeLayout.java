/*
 * A RelativeLayout kept square by measuring its height with the width constraints.
 */
package com.garterio.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context,AttributeSet set){
        super(context,set);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 300 px also gives a height of 300 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
