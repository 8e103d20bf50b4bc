/*
 * Holds the color, offset and blur radius of a text shadow and applies a blur mask filter to a
 * paint, creating the filter lazily and reusing it while the radius stays the same.
 */
package com.garterio.android.ui.view;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

class ShadowStyle {
    int shadowColor;
    float shadowDx;
    float shadowDy;
    private BlurMaskFilter blurFilter;
    private float blurRadius;

    ShadowStyle setShadow(int color, float dx, float dy, float blurRadius) {
        shadowColor = color;
        shadowDx = dx;
        shadowDy = dy;
        // Only a change of radius drops the filter, so repeated calls with the same radius keep
        // the existing one.
        if (this.blurRadius != blurRadius) {
            this.blurFilter = null; // invalidate blur filter
            this.blurRadius = blurRadius;
        }
        return this;
    }

    void applyTo(Paint paint) {
        // A radius of zero or less means no blur, and the paint is left unchanged.
        if (blurRadius <= 0) {
            return;
        }
        if (blurFilter == null) {
            blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        }

        paint.setMaskFilter(blurFilter);
    }
}
