/*
 * Pin view drawn from XML attributes: text plus fill, stroke and shadow colors are read once at
 * construction and passed to IconRenderer on each draw.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garterio.android.Styleables;

public class MapPinView extends View {

    private String text = "";
    private int fillColor = Color.WHITE;
    private int strokeColor = Color.TRANSPARENT;
    private int shadowColor = Color.BLACK;

    public MapPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    /**
     * Colors fall back to the field defaults when absent, but getString returns null for a missing
     * text, replacing the empty default; the only caller passes defStyle 0.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, Styleables.MapPinView, defStyle, 0);

        text = a.getString(3);
        fillColor = a.getColor(4, fillColor);
        strokeColor = a.getColor(1, strokeColor);
        shadowColor = a.getColor(0, shadowColor);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The target is the whole view, so IconRenderer fits the pin into the current size with
        // AspectFit.
        RectF targetRect = new RectF(0, 0, getWidth(), getHeight());
        IconRenderer.drawIconInto(canvas, getContext(), targetRect,
                IconRenderer.ScaleType.AspectFit, strokeColor, shadowColor,
                fillColor, text);
    }
}
