package com.garterio.android.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the bottom padding of the scrolling child equal to the part of the app bar
 * that can still scroll, so the end of the content is not hidden.
 */
public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {

    }
    private int calculateOffset(AppBarLayout appBarLayout) {
        // Total scroll range plus the app bar's top, which is zero or negative once scrolled. With
        // a range of 200 and top at -150, the offset is 50.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency seen is cached and reused on every later call.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean toReturn = super.onDependentViewChanged(parent, child, dependency);
        int offset = calculateOffset(appBarLayout);
        // Padding and layout are touched only when the value differs, which keeps repeated calls
        // from triggering layout passes.
        boolean changed = offset != child.getPaddingBottom();
        if (changed) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), offset);
            child.requestLayout();
        }
        // Reports a change if either the padding or the parent behavior moved the view.
        return changed || toReturn;
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
