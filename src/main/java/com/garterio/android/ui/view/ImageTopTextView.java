/*
 * Builds a centered LinearLayout whose children come from the component_image_top_textview layout,
 * inflated straight into this view, and keeps references to the image and text views found there
 * by id so callers can fill them in through the getters.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterio.R;

public class ImageTopTextView extends LinearLayout {

    private ImageView topImageView;
    private TextView bottomTextView;

    public ImageTopTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout, and the
        // findViewById lookups below only work after this call.
        inflater.inflate(R.layout.component_image_top_textview, this);
        topImageView = (ImageView) findViewById(R.id.topImageView);
        bottomTextView = (TextView) findViewById(R.id.bottomTextView);

    }

    public TextView getBottomTextView() {
        return bottomTextView;
    }

    public ImageView getTopImageView() {
        return topImageView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only swaps the held reference; the view tree itself is left unchanged.
     */
    public void setBottomTextView(TextView bottomTextView) {
        this.bottomTextView = bottomTextView;
    }

    public void setTopImageView(ImageView topImageView) {
        this.topImageView = topImageView;
    }
}
