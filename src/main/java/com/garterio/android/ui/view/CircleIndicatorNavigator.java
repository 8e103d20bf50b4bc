/*
 * Draws a centred row of page-indicator circles for a MagicIndicator and turns taps back into page
 * indices. The constructor turns dp sizes into pixels. onMeasure, onDraw and onTouchEvent all use
 * one geometry built from rowWidth and circleX, so the measured size, the drawn positions and the
 * hit-testing stay in step. onPageSelected is the only pager callback that changes state: it moves
 * currentIndex and redraws, while the scroll callbacks do nothing. Setters that change sizes or
 * the count request a new layout as well as a redraw; colour setters only redraw.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of circles for a MagicIndicator, one per page: the selected page is drawn with the
 * selected color at the max radius, the others with the normal color at the min radius. Tapping a
 * circle reports its index to the click listener.
 */
public class CircleIndicatorNavigator extends View implements IPagerNavigator {

    private int circleCount;
    private int currentIndex;
    private int minRadius;
    private int maxRadius;
    private int circleSpacing;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener circleClickListener;

    public CircleIndicatorNavigator(Context context) {
        super(context);
        // All sizes are kept in pixels. On a density of 2 the defaults become 6 px, 8 px and 16
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = Math.round(3 * density);
        maxRadius = Math.round(4 * density);
        circleSpacing = Math.round(8 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // Keeps the selection inside the new count. A count of 0 leaves index 0, and onDraw then
        // draws nothing.
        if (currentIndex >= circleCount) {
            currentIndex = Math.max(circleCount - 1, 0);
        }
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    /** Radius in pixels of the unselected circles. */
    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        requestLayout();
        invalidate();
    }

    /** Radius in pixels of the selected circle; also sets the height of the row. */
    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        requestLayout();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + rowWidth();
        // The height fits the larger, selected circle. Every circle slot is 2 * maxRadius wide
        // even when it is drawn smaller.
        int height = getPaddingTop() + getPaddingBottom() + 2 * maxRadius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int rowWidth() {
        // Example: 3 circles, maxRadius 8, spacing 16 gives 3*16 + 2*16 = 80 px. A count of zero
        // or less gives 0, so the spacing term never goes negative.
        return circleCount <= 0 ? 0 : circleCount * 2 * maxRadius + (circleCount - 1) * circleSpacing;
    }

    /** Horizontal centre of the circle at index, with the row centred in the view. */
    private float circleX(int index) {
        // Centres the row inside the padding. If the view is narrower than the row, left moves
        // past the left padding.
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth()) / 2;
        // For the 80 px row in a 100 px view without padding, left is 10 and the centres are 18,
        // 50 and 82.
        return left + maxRadius + index * (2 * maxRadius + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(circleX(i), centerY, selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or without circles, the view falls back to default touch handling.
        if (circleClickListener == null || circleCount <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The circle nearest to the touch gets the click.
            int nearest = 0;
            float nearestDistance = Float.MAX_VALUE;
            for (int i = 0; i < circleCount; i++) {
                // Only the horizontal distance counts, so a tap above or below the row still picks
                // the nearest column.
                float distance = Math.abs(circleX(i) - event.getX());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        // Returning true for every action, ACTION_DOWN included, claims the gesture, so the
        // matching ACTION_UP reaches this method.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // There is no bounds check. A position outside 0..circleCount-1 leaves every circle drawn
        // unselected.
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
