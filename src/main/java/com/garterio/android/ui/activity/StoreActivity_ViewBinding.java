/*
 * Binds StoreActivity's annotated view fields to views found in the given source view, and wires
 * the back button so a click calls the activity's onViewClicked. unbind undoes this by clearing
 * every bound field and removing the click listener, and it may be called only once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;

public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null value marks the bindings as already released.
     */
    private StoreActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View backButtonToolbarView;

    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.backButtonToolbar, "field 'backButtonToolbar' and method 'onViewClicked'");
        target.backButtonToolbar = Utils.castView(view, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
        backButtonToolbarView = view;
        // ButterKnife's debouncing listener drops a rapid repeat click before passing the click on
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.textViewTitleHeader = Utils.findRequiredViewAsType(source, R.id.textViewTitleHeader, "field 'textViewTitleHeader'", TextView.class);
        target.imageViewCurrentScore = Utils.findRequiredViewAsType(source, R.id.imageViewCurrentScore, "field 'imageViewCurrentScore'", ImageView.class);
        target.textViewCurrentScore = Utils.findRequiredViewAsType(source, R.id.textViewCurrentScore, "field 'textViewCurrentScore'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
        target.invitationLinearLayout = Utils.findRequiredViewAsType(source, R.id.invitationLinearLayout, "field 'invitationLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoreActivity target = this.target;
        // A second call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButtonToolbar = null;
        target.textViewTitleHeader = null;
        target.imageViewCurrentScore = null;
        target.textViewCurrentScore = null;
        target.toolbar = null;
        target.appbar = null;
        target.storeRecyclerView = null;
        target.invitationLinearLayout = null;

        // Removes the listener so the view no longer calls into the released activity.
        backButtonToolbarView.setOnClickListener(null);
        backButtonToolbarView = null;
    }
}
