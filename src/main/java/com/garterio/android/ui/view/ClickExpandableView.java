/*
 * Horizontal bar made of a main view and an ExpandableLayout holding a row of toggle buttons;
 * clicking the main view expands or collapses the row. Toggles are queued with addToggleButton or
 * addChildView and are placed on screen only when the layout is built, which happens in rebuild,
 * run by setMainView and setMainTitle. Each toggle change is reported with its index to the
 * toggles listener, and the main view is marked selected while any toggle is checked. The
 * constructor builds nothing, so setExpanded and toggleExpansion need a build first.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.garterio.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.ArrayList;

public class ClickExpandableView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private ExpandableLayout expandableContainer;
    private LinearLayout innerLayout;
    /**
     * Placeholder until setMainView replaces it; it gets its click listener only when buildLayout
     * runs.
     */
    private View mainView = new View(getContext());
    /**
     * Queued children in insertion order; positions here are the indices reported to the toggles
     * listener and used by setChecked.
     */
    private ArrayList<View> childViews = new ArrayList<>();
    private OnExpandChangeListener expandChangeListener;
    private OnTogglesChangedListener togglesChangedListener;

    public ClickExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void addToInnerLayout(View view) {
        innerLayout.addView(view);
    }

    private View inflateView(int resId) {
        LayoutInflater lInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return lInflater.inflate(resId, null, false);
    }

    /**
     * Puts the expandable container first and the main view after it in this horizontal layout,
     * then re-adds every queued child to a fresh inner row.
     */
    private void buildLayout() {

        this.setOrientation(HORIZONTAL);

        expandableContainer = new ExpandableLayout(getContext());
        expandableContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        expandableContainer.setOrientation(LinearLayout.HORIZONTAL);

        innerLayout = new LinearLayout(getContext());
        expandableContainer.addView(innerLayout);

        addView(expandableContainer);
        addView(mainView);

        for (View view : childViews) {
            addToInnerLayout(view);
        }

        // Clicking the main view toggles the row, then recomputes its selected state from the
        // toggles.
        mainView.setOnClickListener(v -> {
            toggleExpansion();
            updateMainSelected();
        });
    }

    /**
     * The main view is selected when at least one ToggleButton child is checked; other child views
     * are ignored.
     */
    private void updateMainSelected() {
        boolean result = false;
        for (View view : getChildViews()) {
            if (view instanceof ToggleButton) {
                if (((ToggleButton) view).isChecked()) {
                    result = true;
                }
            }
        }
        mainView.setSelected(result);
    }

    /**
     * Inflates resId, whose root must be a ToggleButton for the cast, gives it the same text in
     * both states so the label never changes, and queues it; it appears only after the next
     * rebuild.
     */
    public void addToggleButton(int resId, String title, int rez) {
        ToggleButton toggleButton = (ToggleButton) inflateView(resId);
        toggleButton.setTextOff(title);
        toggleButton.setTextOn(title);
        toggleButton.setText(title);
        toggleButton.setGravity(Gravity.CENTER);

        LayoutParams lp = new LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 4, 0);
        toggleButton.setLayoutParams(lp);
        // A non-zero rez is a drawable resource placed right of the text with extra right padding;
        // zero means no icon.
        if (rez != 0) {
            toggleButton.setPadding(0, 0, m.a.a.a.a(getContext(),10), 0);
            toggleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, rez, 0);
            toggleButton.setCompoundDrawablePadding(0);
        }
        // This view listens to every toggle and forwards changes through onCheckedChanged.
        toggleButton.setOnCheckedChangeListener(this);
        addChildView(toggleButton);

    }

    public void addFilterToggle(String title, int rez) {
        addToggleButton(R.layout.filter_toggle_button_inner, title, rez);
    }

    public void addChildView(View child) {
        if (childViews == null) {
            childViews = new ArrayList<>();
        }
        childViews.add(child);
    }

    public void setExpanded(boolean expand) {
        if (expand) {
            expandableContainer.expand();
        } else {
            expandableContainer.collapse();
        }
    }

    public ArrayList<View> getChildViews() {
        return childViews;
    }

    /**
     * Inner row children are removed first because a view that still has a parent cannot be added
     * to the new inner row; then all views are dropped and the layout is built again.
     */
    public void rebuild() {
        invalidate();
        if (innerLayout != null) {
            innerLayout.removeAllViews();
        }
        removeAllViews();
        buildLayout();
    }

    /**
     * Replaces the main view with the main toggle layout, which rebuilds everything, then sets
     * title and right-hand icon; a ToggleButton is also a Button, so both branches run for it.
     */
    public void setMainTitle(String title, int rez) {
        setMainView(R.layout.filter_toggle_button_main);
        if (mainView instanceof ToggleButton) {
            ((ToggleButton) mainView).setTextOn(title);
            ((ToggleButton) mainView).setTextOff(title);
            ((ToggleButton) mainView).setText(title);
            ((ToggleButton) mainView).setCompoundDrawablesWithIntrinsicBounds(0, 0, rez, 0);
        }
        if (mainView instanceof Button) {
            ((Button) mainView).setText(title);
            ((Button) mainView).setCompoundDrawablesWithIntrinsicBounds(0, 0, rez, 0);
        }
    }

    public void toggleExpansion() {
        expandableContainer.toggle();
        if (expandChangeListener != null) {
            expandChangeListener.onExpandChanged(expandableContainer.isExpanded());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ToggleButton toggleButton = (ToggleButton) buttonView;
        if (togglesChangedListener != null) {
            // indexOf gives the toggle's queue position, or -1 if it was not queued.
            togglesChangedListener.onToggleChanged(toggleButton, childViews.indexOf(toggleButton), isChecked);
        }

        updateMainSelected();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Sets toggles by position with the toggles listener detached and then restored, though the
     * main view's selected state still updates. Values past the child count or for non-toggle
     * children throw and are printed and skipped, so three values for two toggles set only the
     * first two.
     */
    public void setChecked(boolean... checks) {
        OnTogglesChangedListener temp = togglesChangedListener;
        togglesChangedListener = null;
        for (int i = 0; i < checks.length; i++) {
            try {
                ((ToggleButton) childViews.get(i)).setChecked(checks[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        togglesChangedListener = temp;

    }

    public void setExpandChangeListener(OnExpandChangeListener listener) {
        this.expandChangeListener = listener;
    }

    public void setMainView(int resId) {
        setMainView(inflateView(resId));
    }

    public void setOnTogglesChangedListener(OnTogglesChangedListener listener) {
        togglesChangedListener = listener;
    }

    /**
     * Swapping the main view forces a full rebuild, so queued toggles are placed again too.
     */
    public void setMainView(View view) {
        removeAllViews();
        mainView = view;
        rebuild();
    }

    public interface OnExpandChangeListener {
        public void onExpandChanged(boolean isExpanded);
    }

    public interface OnTogglesChangedListener {
        public void onToggleChanged(ToggleButton buttonView, int index, boolean isChecked);
    }
}
