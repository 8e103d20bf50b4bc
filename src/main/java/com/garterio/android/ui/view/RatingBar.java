/*
 * Shows a five-star rating that the user can set by touch, drawn by five square StarView children
 * laid side by side. Layout fixes the star size from the height and centres a row of five stars.
 * updateStars then turns the fill ratio (0 to 1, the rate divided by five) into a pixel width and
 * gives each star how many of its pixels to fill. setRate, layout and touches all go through
 * updateStars, which also reports the rate (0 to 5) to the listener, and the bar measures itself
 * at a 5:1 width to height ratio.
 */
package com.garterio.android.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garterio.android.Styleables;

@SuppressLint("ClickableViewAccessibility")
public class RatingBar extends ViewGroup {

    /**
     * Always five, created in init and added as children in index order, left to right once laid
     * out.
     */
    private StarView[] stars;

    /**
     * Pixel width of the five-star row, which may be less than the view width; leftOffset centres
     * it.
     */
    private int barWidth;
    private int starSize;
    private int leftOffset;

    /**
     * Share of the row that is filled, from 0 to 1; the rate is five times this.
     */
    private float fillRatio;

    private boolean enabled = true;

    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        stars = new StarView[5];
        for (int i = 0; i < 5; i++) {
            stars[i] = new StarView(getContext());
            addView(stars[i]);
        }

        fillRatio = 0.0f;

        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.RatingBar);
            fillRatio = a.getFloat(2, 0.0f);
            int colorFilled = a.getColor(1, 0xFFFEC000);
            int colorEmpty = a.getColor(0, 0x33000000);

            setColorFilled(colorFilled);
            setColorEmpty(colorEmpty);
            a.recycle();
        }

        // Here fillRatio still holds the raw attribute value, and setRate divides it by five, so
        // the attribute is a rate on the 0 to 5 scale: a value of 4 ends as a ratio of 0.8.
        setRate(fillRatio);
    }

    private void updateStars() {

        // Before the first layout starSize is 0 and the stars cannot be sized yet; onLayout calls
        // back here once it is known.
        if (starSize == 0) {
            return;
        }

        // Values above 1 are clamped so that no more than five stars fill.
        if (fillRatio > 1) {

            fillRatio = 1;
        }

        // Example: barWidth 500, starSize 100 and fillRatio 0.7 give 350 filled pixels, which is
        // three full stars and 50 pixels of the fourth.
        final int starsFullyFilled = (int) (barWidth * fillRatio) / starSize;
        final int starsPartiallyFilled = (int) (barWidth * fillRatio) - starSize * starsFullyFilled;

        for (int i = 0; i < starsFullyFilled; i++) {
            stars[i].setClipLeft(starSize);
        }

        // callback
        if (onRatingChangeListener != null) {
            // Fires on every update, including setRate and each layout pass, and before the
            // remaining stars get their clip widths.
            onRatingChangeListener.onRatingChanged(getRate());
        }

        // At fillRatio 1 all five stars are already full and this branch is skipped; otherwise the
        // next star gets the leftover pixels and the rest are emptied with a clip of 0.
        if (starsFullyFilled >= 0 && starsFullyFilled < 5) {

            stars[starsFullyFilled].setClipLeft(starsPartiallyFilled);

            for (int i = starsFullyFilled + 1; i < 5; i++) {
                stars[i].setClipLeft(0);
            }
        }
    }

    public float getRate() {
        // Rate on the 0 to 5 scale.
        return fillRatio * 5;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int width = r - l;

        barWidth = width;
        // Stars are squares as tall as the view.
        starSize = b - t;

        // A wide view shrinks the row to five stars and centres it: width 600 and height 100 give
        // barWidth 500 and leftOffset 50.
        if (starSize < width / 5) {
            barWidth = starSize * 5;
        }

        leftOffset = (width - barWidth) / 2;

        int topOffset = (starSize - starSize) / 2;

        for (int i = 0; i < 5; i++) {

            stars[i].layout(
                    leftOffset + i * starSize,
                    topOffset,
                    leftOffset + (i + 1) * starSize,
                    topOffset + starSize
            );
        }

        // Re-applies the fill now that starSize and barWidth are known.
        updateStars();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int resultWidth = 0;
        int resultHeight = 0;

        // The bar keeps a 5:1 width to height ratio
        switch (widthSpecMode) {


            // Limited width: with a height limit as well, the bar tries five times the height. For
            // example, limits of 600 by 200 ask for 1000, which is too wide, so the result is 600
            // by 120.
            case MeasureSpec.AT_MOST:
                switch (heightSpecMode) {

                    case MeasureSpec.AT_MOST:
                        int expectWidth = 5 * heightSpecSize;
                        // Fall back to the width when five stars of full height do not fit
                        if (expectWidth > widthSpecSize) {
                            resultWidth = widthSpecSize;
                            resultHeight = widthSpecSize / 5;
                        } else {
                            resultWidth = expectWidth;
                            resultHeight = heightSpecSize;
                        }
                        break;

                    // An exact height wins, and the width is set to five times it.
                    case MeasureSpec.EXACTLY:
                        resultWidth = heightSpecSize * 5;
                        resultHeight = heightSpecSize;
                        break;

                    default:
                        resultWidth = widthSpecSize;
                        resultHeight = widthSpecSize / 5;
                        break;
                }
                break;

            // Exact width: the height is width/5 unless the height limit is smaller, in which case
            // the height limit drives the width. For example, 500 wide with at most 80 tall gives
            // 400 by 80.
            case MeasureSpec.EXACTLY:
                switch (heightSpecMode) {

                    case MeasureSpec.AT_MOST:
                        if (widthSpecSize / 5 <= heightSpecSize) {
                            resultHeight = widthSpecSize / 5;
                            resultWidth = widthSpecSize;
                        } else {
                            resultHeight = heightSpecSize;
                            resultWidth = heightSpecSize * 5;
                        }
                        break;

                    case MeasureSpec.EXACTLY:
                        // Both exact: the smaller fit wins. A tie, where width/5 equals the
                        // height, takes the height branch with the same result.
                        if (widthSpecSize / 5 < heightSpecSize) {
                            resultHeight = widthSpecSize / 5;
                            resultWidth = widthSpecSize;
                        } else {
                            resultHeight = heightSpecSize;
                            resultWidth = heightSpecSize * 5;
                        }
                        break;

                    default:
                        resultWidth = widthSpecSize;
                        resultHeight = widthSpecSize / 5;
                        break;
                }
                break;

            // No width limit: the width follows the height, and with no limit either way the bar
            // is 360 by 72 pixels.
            default:
                switch (heightSpecMode) {
                    case MeasureSpec.AT_MOST:
                    case MeasureSpec.EXACTLY:
                        resultWidth = 5 * heightSpecSize;
                        resultHeight = heightSpecSize;
                        break;

                    default:
                        resultWidth = 72 * 5;
                        resultHeight = 72;
                        break;
                }
                break;
        }

        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar pass touches on to its parents.
        if (!enabled) {
            return false;
        }

        float x = event.getX();

        // A touch left of the row still selects one star (0.2), and a touch right of it selects
        // all five.
        if (x < leftOffset) {

            fillRatio = 0.2f;

        } else if (x > leftOffset + barWidth) {

            fillRatio = 1;

        } else {

            fillRatio = (x - leftOffset) / barWidth;
            // Rounds up to a whole star: with offset 50, barWidth 500 and x 260 the ratio is 0.42,
            // ceil(2.1) = 3, so the result is 0.6, or three stars.
            fillRatio = (float) Math.ceil(fillRatio * 5) / 5;
        }


        updateStars();
        // Consuming the gesture keeps move events coming, so dragging updates the rating
        // continuously.
        return true;
    }

    public void setColorEmpty(int color) {

        for (StarView starView : stars) {
            starView.setEmptyColor(color);
        }

    }

    public void setColorFilled(int color) {
        for (StarView starView : stars) {
            starView.setFilledColor(color);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // This is the flag that onTouchEvent reads.
        this.enabled = enabled;
    }

    public void setOnRatingChange(OnRatingChangeListener onRatingChangeListener) {

        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setRate(float rate) {

        // Takes a rate on the 0 to 5 scale.
        this.fillRatio = rate / 5;
        updateStars();
    }

    /**
     * One star drawn from two clipped paints: first the whole star in the empty colour, then its
     * left clipLeft pixels in the filled colour.
     */
    private static class StarView extends View {

        private PointF center;
        private float radius;

        private Path starPath;
        private Path rectPath;
        private Path maskPath;

        private Paint emptyPaint;
        private Paint filledPaint;

        /**
         * Pixel width, measured from the star's left edge, that shows the filled colour;
         * updateStars sets it to starSize, a partial width or 0.
         */
        private int clipLeft = 220;

        private int width;
        private int height;

        public StarView(Context context) {
            super(context);
            initPaints();
        }

        private void initPaints() {

            // Renders through a software layer, where the canvas path clipping used in onDraw is
            // supported.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            center = new PointF();

            filledPaint = new Paint();
            filledPaint.setStyle(Paint.Style.FILL);
            filledPaint.setAntiAlias(true);

            emptyPaint = new Paint();
            emptyPaint.setStyle(Paint.Style.FILL);
            emptyPaint.setAntiAlias(true);

            starPath = new Path();
            rectPath = new Path();

            maskPath = new Path();
            maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        }

        public void setClipLeft(int clipLeft) {
            this.clipLeft = clipLeft;
            invalidate();
        }

        public void setEmptyColor(int color) {

            emptyPaint.setColor(color);
            invalidate();
        }

        public void setFilledColor(int color) {

            filledPaint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // 首次繪製
            canvas.save();
            // starPath covers the view box with the star cut out, so clipping it away leaves only
            // the star for the empty colour.
            canvas.clipPath(starPath, Region.Op.DIFFERENCE);
            canvas.drawPaint(emptyPaint);
            canvas.restore();


            // 二次繪製
            rectPath.reset();
            // Rebuilt on every draw from the current clipLeft, covering everything to the right of
            // it.
            rectPath.addRect(clipLeft, 0, width, height, Path.Direction.CCW);

            // Joins the star-cut box with that rectangle under inverse winding fill; clipping this
            // away before painting is what bounds the filled colour to the part of the star left
            // of clipLeft.
            maskPath.set(starPath);
            maskPath.addPath(rectPath);

            canvas.save();
            canvas.clipPath(maskPath, Region.Op.DIFFERENCE);
            canvas.drawPaint(filledPaint);
            canvas.restore();


        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // Stored for onDraw, which builds the clip rectangle from them.
            width = right - left;
            height = bottom - top;

            int circleDiameterX = width - getPaddingLeft() - getPaddingRight();
            int circleDiameterY = height - getPaddingTop() - getPaddingBottom();

            center.x = getPaddingLeft() + circleDiameterX / 2.0f;
            center.y = getPaddingTop() + circleDiameterY / 2.0f;

            // The star fits the smaller inner dimension and is centred inside the padding.
            radius = Math.min(circleDiameterX, circleDiameterY) / 2.0f;

            // Starts at the top point, and each of the ten steps below turns 36 degrees (PI/5), so
            // the path ends back at the top.
            float angle = (float) (-Math.PI / 2);

            starPath.reset();
            starPath.moveTo(
                    center.x + (float) (radius * Math.cos(angle)),
                    center.y + (float) (radius * Math.sin(angle))
            );

            // Star corners alternate between the inner and the outer radius
            for (int i = 0; i < 5; i++) {

                angle = (float) (angle + Math.PI / 5);

                starPath.lineTo(
                        center.x + (float) (radius * 0.381966f * Math.cos(angle)),
                        center.y + (float) (radius * 0.381966f * Math.sin(angle))
                );

                angle = (float) (angle + Math.PI / 5);

                starPath.lineTo(
                        center.x + (float) (radius * Math.cos(angle)),
                        center.y + (float) (radius * Math.sin(angle))
                );
            }

            // The path goes on around the view box in the direction opposite to the star. Under
            // winding fill the star's inside therefore cancels out, and the path fills the box
            // minus the star.
            starPath.lineTo(0, 0);

            starPath.lineTo(0, height);
            starPath.lineTo(width, height);
            starPath.lineTo(width, 0);

            starPath.close();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            // When one side is unspecified, the specified side sets a square; when both are, the
            // smaller suggested minimum is used.
            if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {

                if (widthSpecMode != MeasureSpec.UNSPECIFIED) {
                    setMeasuredDimension(widthSpecSize, widthSpecSize);

                } else if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
                    setMeasuredDimension(heightSpecSize, heightSpecSize);

                } else {
                    int smallerDimension = Math.min(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
                    setMeasuredDimension(smallerDimension, smallerDimension);
                }

            } else {

                // Otherwise the smaller size sets a square, keeping the stars square for
                // RatingBar's layout.
                int smallSize = Math.min(widthSpecSize, heightSpecSize);
                setMeasuredDimension(smallSize, smallSize);
            }
        }
    }

    public interface OnRatingChangeListener {

        /**
         * Receives the rate on the 0 to 5 scale, as returned by getRate.
         */
        void onRatingChanged(float stars);
    }
}
