/*
 * Describes a gradient's colors and color stops and builds a clamped LinearGradient from them,
 * which GradientCache compares by value to decide whether its cached shader is still valid.
 */
package com.garterio.android.ui.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.Arrays;

class GradientSpec {
    private int[] colors;
    private float[] stops;

    public GradientSpec(int[] colors, float[] stops) {
        // Without stops, the colors are spaced evenly across the gradient, for example three
        // colors give stops 0, 0.5 and 1.
        if (stops == null) {
            int colorsCount = colors.length;
            stops = new float[colorsCount];
            for (int i = 0; i < colorsCount; i++) {
                stops[i] = (float)i / (colorsCount - 1);
            }
        }
        this.colors = colors;
        this.stops = stops;
    }

    public LinearGradient createShader(float sx, float sy, float ex, float ey) {
        return new LinearGradient(sx, sy, ex, ey, colors, stops, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradientSpec)) {
            return false;
        }
        GradientSpec gs = (GradientSpec)obj;
        // Compared by array contents, so two specs built separately from equal arrays count as
        // equal and the cached shader is kept.
        return Arrays.equals(colors, gs.colors) && Arrays.equals(stops, gs.stops);
    }
}
