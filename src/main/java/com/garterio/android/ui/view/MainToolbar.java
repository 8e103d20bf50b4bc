/*
 * Toolbar with a title, back button, text action and overflow button, configured from XML
 * attributes. The constructor reads the attributes and then inflates the toolbar layout into this
 * view; onFinishInflate looks the child views up and applies title, action text and visibilities.
 * Until that lookup runs, the view getters return null and setTitle cannot update the text.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.Styleables;

public class MainToolbar extends RelativeLayout {

    private String title;
    private boolean showBackButton;
    private boolean showActionMoreButton;
    private String actionText;

    private TextView titleView;
    private ImageView backButton;
    private ImageButton actionMoreButton;
    private TextView actionButton;

    public MainToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.component_main_toolbar, this);
    }

    /**
     * Styleable indices: 3 is the title and 0 the action text, null when absent; 1 and 2 are the
     * back and overflow flags, false when absent.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                Styleables.MainToolbarComponent,
                0, 0);
        // Recycling in finally releases the TypedArray even if a read throws.
        try {
            title = a.getString(3);
            actionText = a.getString(0);
            showBackButton = a.getBoolean(1, false);
            showActionMoreButton = a.getBoolean(2, false);
        } finally {
            a.recycle();
        }
    }

    public TextView getActionButton() {
        return actionButton;
    }

    public ImageButton getActionMoreButton() {
        return actionMoreButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public String getTitle() {
        return title;
    }

    public TextView getTitleTV() {
        return titleView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.component_main_toolbar_title);
        backButton = (ImageButton) findViewById(R.id.component_main_toolbar_back_button);
        actionButton = (TextView) findViewById(R.id.component_main_toolbar_action);
        actionMoreButton = (ImageButton) findViewById(R.id.component_main_toolbar_action_more);

        titleView.setText(title);
        // Hidden buttons use GONE so they take no space in the layout.
        backButton.setVisibility(showBackButton ? VISIBLE : GONE);
        actionMoreButton.setVisibility(showActionMoreButton ? VISIBLE : GONE);
        actionButton.setText(actionText);

    }

    /**
     * Keeps the field and the shown text in step; needs titleView from onFinishInflate.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }
}
