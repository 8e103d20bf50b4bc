/*
 * Draws a pin-shaped marker with a centered text label, designed in a fixed 280x300 coordinate
 * space that computeFit maps onto the requested bounds. drawIconInto first draws a shadow shape
 * filled with a fading gradient, then fills and strokes the pin outline, and then renders the
 * label with a blurred, offset shadow. Every call reuses the static objects in Shared (paints,
 * paths, rectangles, the shader and layout caches), so each call overwrites what the previous one
 * left in them. createIconBitmap and drawIcon are thin wrappers that draw at the native size.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.garterio.android.util.AppUtils;

/** Draws a marker-shaped icon with a centered label into a Canvas. */
public class IconRenderer {
    /**
     * Translucent black (alpha 22 of 255) used as the starting color of the shadow gradient; it is
     * read only when the shared gradient spec is first created, so later changes do not affect
     * icons already set up.
     */
    public static int shadowColor = Color.argb(22, 0, 0, 0);

    /**
     * Chooses how computeFit places the 280x300 design inside the target bounds.
     */
    public enum ScaleType {
        AspectFit, AspectFill, Stretch, Center
    }

    /** Draw icon into a canvas using the icon's 280x300 bounds.
     *
     * @param c Destination canvas
     * @param context Android context
     * @param ovalFill color of oval
     * @param ovalStroke stroke color of oval
     * @param labelColor color of label
     * @param label label text
     */
    public static void drawIcon(Canvas c, Context context, int ovalFill, int ovalStroke, int labelColor, String label) {
        // These bounds equal the design rectangle, so computeFit returns them unchanged and the
        // icon is drawn at scale 1.
        drawIconInto(c, context, new RectF(0, 0, 280, 300), ScaleType.AspectFit, ovalFill, ovalStroke, labelColor, label);
    }

    public static void drawIconInto(Canvas c, Context context, RectF bounds, ScaleType scaleType, int fill, int stroke, int textColor, String text) {
        Paint p = Shared.paint;
        // Created lazily on the first draw and then reused, which keeps the spec equal between
        // calls so the cached shader is not rebuilt.
        GradientSpec gradientSpec = Shared.gradientSpec != null ? Shared.gradientSpec :
                (Shared.gradientSpec = new GradientSpec(new int[]{shadowColor, 0}, new float[]{0, 1}));
        // Black shadow shifted 2 units right with blur radius 8; ShadowStyle rebuilds its blur
        // filter only when the radius changes.
        ShadowStyle shadowStyle = Shared.shadowStyle.setShadow(0xff000000, 2, 0, 8);

        // Matched by the final restore, which undoes the fit translation and scale for the caller.
        c.save();

        {
            RectF drawBounds = Shared.fittedRect;
            // For example, 140x300 bounds with AspectFit give factors 0.5 and 1; the smaller, 0.5,
            // yields a 140x150 rectangle centered at (70,150), so the canvas is translated to
            // (0,75) and scaled by 0.5 on both axes.
            computeFit(scaleType, Shared.fitSource, bounds, drawBounds);
            c.translate(drawBounds.left, drawBounds.top);
            c.scale(drawBounds.width() / 280f, drawBounds.height() / 300f);
        }

        Shared.innerBounds.set(137.08f, 189.93f, 254.5f, 276.17f);
        Path pushLeafPath = Shared.leafPath;
        // The Path object is shared, so it must be cleared or the previous call's contours would
        // be drawn again.
        pushLeafPath.reset();
        pushLeafPath.moveTo(254.24f, 222.64f);
        pushLeafPath.cubicTo(253.03f, 214.04f, 247.18f, 206.65f, 237.26f, 200.57f);
        pushLeafPath.cubicTo(227.14f, 194.38f, 214.87f, 190.83f, 200.52f, 190.09f);
        pushLeafPath.lineTo(200.46f, 190.08f);
        pushLeafPath.cubicTo(200.1f, 190.05f, 199.74f, 190.0f, 199.39f, 189.93f);
        pushLeafPath.lineTo(191.72f, 189.95f);
        pushLeafPath.cubicTo(189.3f, 190.16f, 186.89f, 190.34f, 184.52f, 190.61f);
        pushLeafPath.lineTo(184.91f, 190.57f);
        pushLeafPath.cubicTo(174.74f, 191.66f, 165.25f, 194.43f, 157.45f, 198.58f);
        pushLeafPath.cubicTo(146.24f, 204.62f, 139.58f, 211.74f, 137.41f, 220.3f);
        pushLeafPath.cubicTo(134.85f, 230.44f, 147.79f, 276.66f, 148.59f, 276.17f);
        pushLeafPath.cubicTo(161.75f, 268.04f, 225.5f, 258.98f, 238.42f, 250.71f);
        pushLeafPath.cubicTo(250.64f, 242.9f, 255.75f, 233.41f, 254.24f, 222.64f);
        pushLeafPath.close();

        // Clears shader, color and style left on the shared paint by any previous use.
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        // The gradient runs from the lower left to the upper right of the shadow shape, fading
        // from shadowColor to transparent; since these coordinates and the spec are the same on
        // every call, the cached shader is reused.
        p.setShader(Shared.gradientCache.getOrCreateShader(gradientSpec, 147.02f, 274.63f, 230.19f, 191.46f));
        c.drawPath(pushLeafPath, p);

        // outer shape

        Shared.outerBounds.set(45, 18.34f, 247.86f, 274.5f);
        Path ovalPath = Shared.outlinePath;
        // Cleared for the same reason as the shadow path, since this Path is also shared.
        ovalPath.reset();
        ovalPath.moveTo(247.42f, 115.14f);
        ovalPath.cubicTo(245.33f, 89.66f, 235.26f, 67.81f, 218.19f, 49.81f);
        ovalPath.cubicTo(200.78f, 31.51f, 179.65f, 20.99f, 154.95f, 18.8f);
        ovalPath.lineTo(154.85f, 18.78f);
        ovalPath.cubicTo(154.22f, 18.68f, 153.61f, 18.53f, 153.0f, 18.34f);
        ovalPath.lineTo(139.81f, 18.38f);
        ovalPath.cubicTo(135.65f, 19.0f, 131.49f, 19.54f, 127.41f, 20.34f);
        ovalPath.lineTo(128.09f, 20.21f);
        ovalPath.cubicTo(110.58f, 23.46f, 94.25f, 31.65f, 80.83f, 43.92f);
        ovalPath.cubicTo(61.54f, 61.79f, 50.07f, 82.88f, 46.33f, 108.19f);
        ovalPath.cubicTo(41.93f, 138.21f, 48.41f, 165.62f, 65.95f, 189.91f);
        ovalPath.lineTo(66.03f, 190.01f);
        ovalPath.cubicTo(69.0f, 194.01f, 72.2f, 197.81f, 75.61f, 201.4f);
        ovalPath.cubicTo(97.59f, 224.86f, 119.17f, 247.78f, 140.79f, 270.65f);
        ovalPath.cubicTo(142.11f, 272.06f, 143.65f, 273.22f, 145.08f, 274.5f);
        ovalPath.lineTo(147.94f, 274.5f);
        ovalPath.cubicTo(149.43f, 273.16f, 151.02f, 271.94f, 152.4f, 270.48f);
        ovalPath.cubicTo(175.04f, 246.43f, 197.95f, 222.64f, 220.18f, 198.19f);
        ovalPath.cubicTo(241.21f, 175.08f, 250.02f, 147.0f, 247.42f, 115.14f);
        ovalPath.close();

        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(fill);
        c.drawPath(ovalPath, p);

        // The stroke width is in design units, so it scales with the icon along with the paths.
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(5f);
        p.setStrokeCap(Paint.Cap.ROUND);
        c.save();
        {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(stroke);
            c.drawPath(ovalPath, p);
        }
        c.restore();


        // text layer
        RectF textArea = Shared.textBounds;
        // Text area in design coordinates, 201 wide and 178 tall; glyphs outside it are clipped.
        textArea.set(45, 43, 246, 221);
        TextPaint lblPaint = Shared.labelPaint;
        lblPaint.reset();
        lblPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        lblPaint.setColor(textColor);
        lblPaint.setTypeface(AppUtils.getAppTypeface(context));
        // Size in design units, so the label scales with the rest of the icon.
        lblPaint.setTextSize(109);
        // The layout is rebuilt only when width, alignment, text or paint differ from the last
        // call.
        StaticLayout layout = Shared.layoutCache.getLayout((int)textArea.width(), Layout.Alignment.ALIGN_CENTER, text, lblPaint);

        c.save();
        {
            c.clipRect(textArea);
            // Centers the layout vertically, for example a 130-unit-high layout gives an offset of
            // (178 - 130) / 2 = 24, so drawing starts at y 67.
            c.translate(textArea.left, textArea.top + (textArea.height() - layout.getHeight()) / 2);

            // An offscreen layer isolates the shadow, so the SRC_IN step below recolors only
            // shadow glyph pixels and not the pin drawn underneath.
            c.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
            // Draw shadow
            {
                c.translate(shadowStyle.shadowDx, shadowStyle.shadowDy);
                TextPaint lp = Shared.textPaint;
                // A separate copy of the label paint gets the blur filter, so the label itself
                // stays sharp.
                lp.set(lblPaint);
                shadowStyle.applyTo(lp);

                // Uses its own LayoutCache so alternating between the blurred and sharp paints
                // does not evict the label's cached layout.
                StaticLayout shadowLayout = Shared.shadowLayoutCache.getLayout((int)textArea.width(), Layout.Alignment.ALIGN_CENTER, text, lp);
                shadowLayout.draw(c);

                lp.setXfermode(Xfermodes.srcInXfermode);

                // Inside this layer the color fills everything, and on restore the layer is
                // composited with SRC_IN, keeping the color only where the blurred glyphs have
                // alpha, which tints the shadow to shadowColor.
                c.saveLayer(null, lp, Canvas.ALL_SAVE_FLAG);
                c.drawColor(shadowStyle.shadowColor);
                c.restore();
            }
            // Composites the finished shadow onto the canvas before the label is drawn, so the
            // label lands on top of it.
            c.restore();

            // Still inside the clipped and translated state, but no longer offset by the shadow
            // translation, which the restore above undid.
            layout.draw(c);
        }
        c.restore();

        c.restore();
    }

    private static class Xfermodes {
        static PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /** Creates a 280x300 bitmap of the icon */
    public static Bitmap createIconBitmap(Context context, int ovalFill, int ovalStroke, int textColor, String text) {
        // ARGB_8888 keeps the transparent area around the pin.
        Bitmap b = Bitmap.createBitmap(280, 300, Bitmap.Config.ARGB_8888);
        drawIcon(new Canvas(b), context, ovalFill, ovalStroke, textColor, text);
        return b;
    }

    /** Shared reusable temporary objects */
    private static class Shared {
        private static Paint paint = new Paint();
        private static TextPaint textPaint = new TextPaint();
        private static LayoutCache shadowLayoutCache = new LayoutCache();
        private static GradientSpec gradientSpec = null;
        private static ShadowStyle shadowStyle = new ShadowStyle();
        private static RectF fitSource = new RectF(0, 0, 280, 300);
        private static RectF fittedRect = new RectF();
        private static RectF innerBounds = new RectF();
        private static Path leafPath = new Path();
        private static GradientCache gradientCache = new GradientCache();
        private static RectF outerBounds = new RectF();
        private static Path outlinePath = new Path();
        private static RectF textBounds = new RectF();
        private static TextPaint labelPaint = new TextPaint();
        private static LayoutCache layoutCache = new LayoutCache();
    }

    /** Computes into out the rectangle that src takes inside dst for the given scale type */
    public static void computeFit(ScaleType scaleType, RectF src, RectF dst, RectF out) {
        // Identical rectangles, or no destination at all, leave the source unchanged.
        if (src.equals(dst) || dst == null) {
            out.set(src);
            return;
        }

        if (scaleType == ScaleType.Stretch) {
            out.set(dst);
            return;
        }

        // The absolute values keep the factors positive for rectangles with inverted edges.
        float horizontalScaleFactor = Math.abs(dst.width() / src.width());
        float verticalScaleFactor = Math.abs(dst.height() / src.height());

        float scaleFactor = 0;

        switch (scaleType) {
            case AspectFill:
                // For example, fitting 280x300 into 140x300 gives factors 0.5 and 1; AspectFill
                // takes 1, so the result overflows the width, while AspectFit takes 0.5.
                scaleFactor = Math.max(horizontalScaleFactor, verticalScaleFactor);
                break;
            case AspectFit:
                scaleFactor = Math.min(horizontalScaleFactor, verticalScaleFactor);
                break;
            case Center:
                // Center keeps the source size and only moves it to the destination's center.
                scaleFactor = 1;
                break;
        }

        float scaledWidth = Math.abs(src.width() * scaleFactor);
        float scaledHeight = Math.abs(src.height() * scaleFactor);

        // The scaled rectangle is always centered on the destination, whichever scale factor was
        // chosen.
        out.set(dst.centerX() - (scaledWidth / 2), dst.centerY() - (scaledHeight / 2),
                dst.centerX() + (scaledWidth / 2), dst.centerY() + (scaledHeight / 2));
    }
}
