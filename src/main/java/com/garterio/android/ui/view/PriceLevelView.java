/*
 * Row of price level marks, taken from the TextView children of an inflated layout, where the
 * first N marks take the selected color and the rest the deselected one. Styling comes from XML
 * attributes read in the constructor and applied by initView, which builds the container and calls
 * setPriceLevel. When the clickable attribute is set, tapping a mark sets the level to its
 * position and notifies the listener.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.Styleables;

import java.util.ArrayList;

public class PriceLevelView extends LinearLayout implements View.OnClickListener {

    /**
     * 0 selects no mark; valid levels run from 0 to the number of marks.
     */
    private int priceLevel;
    private int backgroundResId;
    private int selectedColor;
    private int deselectedColor;
    private float textSize;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;
    private float paddingLeft;
    private boolean clickable = false;

    private ArrayList<TextView> levelViews;
    private LinearLayout container;
    private OnPriceChangedListener priceChangedListener;

    public PriceLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults: level 0, a white rounded border background, black and light gray colors, 14sp
        // text, zero padding, not clickable.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.PriceLevelView,
                0, 0);

        try {
            priceLevel = a.getInteger(7, 0);
            backgroundResId = a.getResourceId(0, R.drawable.background_white_border_round);
            selectedColor = a.getColor(8, Color.BLACK);
            deselectedColor = a.getColor(2, Color.LTGRAY);
            textSize = a.getDimension(9, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                    context.getResources().getDisplayMetrics()));
            paddingBottom = a.getDimension(3, 0f);
            paddingLeft = a.getDimension(4, 0f);
            paddingRight = a.getDimension(5, 0f);
            paddingTop = a.getDimension(6, 0f);
            clickable = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }

        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so padding is set before addView; every child of this layout
        // must be a TextView for setPriceLevel's cast. Padding values are truncated to int before
        // being passed on.
        container = (LinearLayout) inflater.inflate(R.layout.layout_price_level_view, this, false);
        container.setPadding(
               m.a.a.a.a(getContext(),(int) paddingLeft),
               m.a.a.a.a(getContext(),(int) paddingTop),
               m.a.a.a.a(getContext(),(int) paddingRight),
               m.a.a.a.a(getContext(),(int) paddingBottom)
        );
        addView(container);

        setPriceLevel(priceLevel);
        // Goes to the overridden setBackgroundResource, so the background lands on the container
        // rather than this view; the container must exist first.
        setBackgroundResource(backgroundResId);
    }

    public int getDeselectedColor() {
        return deselectedColor;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onClick(View v) {
        // Level is one-based: tapping the third mark gives 3, coloring marks 0 to 2 as selected.
        priceLevel = levelViews.indexOf((TextView) v) + 1;
        setPriceLevel(priceLevel);
        if (priceChangedListener != null) {
            priceChangedListener.onPriceChanged(priceLevel);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        container.setBackgroundResource(resId);
    }

    /**
     * Colors and text size are applied only inside setPriceLevel, so this and the other two
     * setters reach the marks on the next setPriceLevel call.
     */
    public void setDeselectedColor(int deselectedColor) {
        this.deselectedColor = deselectedColor;
        invalidate();
        requestLayout();
    }

    public void setOnPriceChangedListener(OnPriceChangedListener onPriceChangedListener) {
        priceChangedListener = onPriceChangedListener;
    }

    /**
     * Out-of-range levels change nothing: with four marks, 5 or -1 are ignored. levelViews is
     * rebuilt from the current children each call; with four marks, level 2 colors marks 0 and 1
     * selected and marks 2 and 3 deselected.
     */
    public void setPriceLevel(int priceLevel) {
        int numLevels = container.getChildCount();
        if (priceLevel > numLevels || priceLevel < 0) {
            return;
        }
        this.priceLevel = priceLevel;
        levelViews = new ArrayList<>();
        for (int i = 0; i < numLevels; i++) {
            TextView text = (TextView) container.getChildAt(i);
            levelViews.add(text);
            if (priceLevel - 1 >= i) {
                text.setTextColor(selectedColor);
            } else {
                text.setTextColor(deselectedColor);
            }
            // textSize is a dimension in pixels, 14sp unless the layout gives one.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Click listeners are attached only when the clickable attribute was true.
            if(clickable){
                text.setOnClickListener(this);
            }
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
        requestLayout();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
        requestLayout();
    }

    public interface OnPriceChangedListener {
        public void onPriceChanged(int level);
    }
}
