/*
 * Shows up to three overlapping square avatar slots in a row, plus a gray "+N" badge when the list
 * holds more than three URLs. setImages stores the list, clears the children and rebuilds them.
 * Items are squares sized from the current measured height, pulled together by negative margins,
 * and drawn in reverse child order so earlier children sit on top. The gravity given to setGravity
 * decides whether the badge comes before or after the slots, and the URL list is kept across state
 * saving inside a Bundle.
 */
package com.garterio.android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterio.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileImageGroupView extends LinearLayout {

    private List<String> imageUrls;
    /**
     * A negative overlap becomes negative left and right margins of half its value each, so -15
     * gives -7 per side (integer division) and neighbours overlap by 14 pixels.
     */
    private int itemsOverlap = -15;
    private ImageShape itemsType = ImageShape.CIRCLE;
    private int gravity = Gravity.LEFT;

    public ProfileImageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addOverflowCount(int overFlowCount) {

        TextView textView = new TextView(getContext());
        // The square side comes from the measured height, so a call before the first measure pass
        // yields a zero-sized badge.
        LayoutParams lp = new LayoutParams(getMeasuredHeight(), getMeasuredHeight());
        if (itemsOverlap != 0) {
            lp.rightMargin = itemsOverlap / 2;
        }
        if (itemsOverlap != 0) {
            lp.leftMargin = itemsOverlap / 2;
        }
        textView.setLayoutParams(lp);

        if (itemsType.equals(ImageShape.CIRCLE)) {
            textView.setBackgroundResource(R.drawable.ic_circle_gray);
        } else if (itemsType.equals(ImageShape.ROUND_CORNER)) {
            textView.setBackgroundResource(R.drawable.ic_round_gray);
        }

        textView.setTextColor(Color.LTGRAY);
        textView.setText("+" + String.format(String.valueOf(overFlowCount)));
        textView.setGravity(Gravity.CENTER);
        // Text size follows the view height, e.g. a view 80 px tall gives a text size of 10.
        textView.setTextSize(getHeight() / 8);
        addView(textView);
    }

    private void addImageView(String url) {
        // Needed so that getChildDrawingOrder is consulted when children are drawn.
        setChildrenDrawingOrderEnabled(true);

        ImageView imageView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(getMeasuredHeight(), getMeasuredHeight());

        if (itemsOverlap != 0) {
            lp.rightMargin = itemsOverlap / 2;
        }

        if (itemsOverlap != 0) {
            lp.leftMargin = itemsOverlap / 2;
        }

        imageView.setLayoutParams(lp);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(imageView);
    }


    private void addImages() {

        // There is nothing to build for a null or empty list, and the child-count check keeps an
        // existing set of children from being doubled; setImages clears the children first.
        if (imageUrls == null || imageUrls.size() == 0 || getChildCount() > 0) {
            return;
        }

        if (gravity == Gravity.RIGHT && imageUrls.size() > 3) {
            addOverflowCount(imageUrls.size() - 3);
        }

        // Walks indices 2, 1, 0, so the first URL ends up last among the slots. With fewer than
        // three URLs, get throws for the missing indices and the catch skips them, so two URLs
        // give two slots.
        for (int i = 2; i >= 0; i--) {
            try {
                addImageView(imageUrls.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (gravity == Gravity.LEFT && imageUrls.size() > 3) {
            addOverflowCount(imageUrls.size() - 3);
        }
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getItemsOverlap() {
        return itemsOverlap;
    }

    public ImageShape getItemsType() {
        return itemsType;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Reverses drawing so the last child is drawn first and earlier children overlap later
        // ones.
        return childCount - i - 1;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Unwraps the Bundle built by onSaveInstanceState, and any other state goes to the
        // superclass unchanged.
        if (state instanceof Bundle) // implicit null check
        {
            Bundle bundle = (Bundle) state;
            imageUrls = bundle.getStringArrayList("stuff");
            state = bundle.getParcelable("superState");
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        // Any List is saved as an ArrayList copy; null stays null.
        bundle.putStringArrayList("stuff", imageUrls == null ? null : new ArrayList<>(imageUrls));
        return bundle;
    }


    @Override
    public void setGravity(int gravity) {
        // Kept so that addImages knows which side the overflow badge goes on.
        this.gravity = gravity;
        super.setGravity(gravity);
    }

    public void setImages(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        removeAllViews();
        addImages();
    }

    public void setItemsOverlap(int itemsOverlap) {
        this.itemsOverlap = itemsOverlap;
    }

    public void setItemsType(ProfileImageGroupView.ImageShape itemsType) {
        this.itemsType = itemsType;
    }

    public enum ImageShape {
        ROUND_CORNER,
        CIRCLE

    }
}
