/*
 * Paints a right triangle over the lower-left half of the view, with corners at bottom-left,
 * bottom-right and top-left, so the diagonal runs from the top-left corner to the bottom-right
 * corner. The colour comes from the first styled attribute and is white by default.
 * setBackgroundColor changes that triangle colour, rebuilds the paints and redraws.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garterio.android.Styleables;

public class TriangleBackgroundView extends View {
    Paint strokePaint;
    Paint fillPaint;
    private int color;

    public TriangleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.TriangleBackgroundView,
                0, 0);
        color = a.getColor(0, Color.WHITE);
        a.recycle();

        initPaints();
    }

    /**
     * Rebuilt on each colour change. strokePaint uses the FILL style, so the triangle is filled
     * rather than outlined.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(1);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(color);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // fillPaint is fully transparent, so this rectangle leaves the area unchanged.
        canvas.drawRect(0, 0, width, height, fillPaint);

        Path path = new Path();
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(0, 0);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, strokePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setBackgroundColor(int color) {
        // Replaces the triangle colour rather than the view's background, since super is not
        // called.
        this.color = color;
        initPaints();
        invalidate();
    }
}
