/*
 * Keeps one StaticLayout and rebuilds it only when width, alignment, text or paint differ from the
 * last request, saving text layout work on repeated draws of the same label.
 */
package com.garterio.android.ui.view;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

class LayoutCache {
    private StaticLayout layout;
    private int width;
    private Layout.Alignment alignment;
    private CharSequence text;
    private TextPaint textPaint;

    StaticLayout getLayout(int width, Layout.Alignment align, CharSequence text, TextPaint tp) {
        // A null layout marks the first call and is checked first, so the stored text and paint
        // are never compared before they have been set.
        if (layout == null || this.width != width || alignment != align || !this.text.equals(text) ||
                !textPaint.equals(tp)) {
            this.width = width;
            this.alignment = align;
            this.text = text;
            this.textPaint = tp;

            layout = new StaticLayout(text, tp, width, align, 1f, 0f, false);
        }

        return layout;
    }
}
