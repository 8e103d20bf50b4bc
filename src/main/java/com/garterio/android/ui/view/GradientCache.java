/*
 * Holds one LinearGradient and rebuilds it only when the endpoints or the GradientSpec differ from
 * the previous call, so repeated draws with the same arguments reuse one shader.
 */
package com.garterio.android.ui.view;

import android.graphics.LinearGradient;

class GradientCache {
    private LinearGradient shader;
    private GradientSpec spec;
    private float startX, startY, endX, endY;

    LinearGradient getOrCreateShader(GradientSpec spec, float sx, float sy, float ex, float ey) {
        // A null shader marks the first call, and it is checked first so that this.spec is never
        // compared before it has been set.
        if (shader == null || startX != sx|| startY != sy || endX != ex || endY != ey
                || !this.spec.equals(spec)) {
            startX = sx;
            startY = sy;
            endX = ex;
            endY = ey;
            this.spec = spec;
            shader = spec.createShader(sx, sy, ex, ey);
        }
        return shader;
    }
}
