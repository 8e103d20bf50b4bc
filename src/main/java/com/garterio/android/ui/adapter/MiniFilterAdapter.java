/*
 * Shows two fixed rows of filter choices in a RecyclerView: row 0 lists every VenueType and row 1
 * every Meal. Each row is rebuilt on bind from the enum values, with icon-and-label views
 * separated by drawable dividers. Every choice stores its enum constant as its tag, and a click
 * passes that constant to the FilterSelectionListener if one is set. Call setLayoutType before
 * views are created to make rows fixed-width.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.model.search.Meal;
import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.ui.view.ImageTopTextView;

public class MiniFilterAdapter extends RecyclerView.Adapter<MiniFilterAdapter.MiniFilterViewHolder> {

    private Context context;
    private FilterSelectionListener filterListener;
    /**
     * 0 gives each row a fixed width; any other value, including the default 1, keeps the width
     * from the row layout.
     */
    private int layoutType = 1;
    /**
     * Only its x value is read, to work out the fixed row width.
     */
    private Point screenSize;

    public MiniFilterAdapter(Context context) {
        this.context = context;
        screenSize = m.a.a.a.a_2.a(context);

    }

    @Override
    public void onBindViewHolder(MiniFilterViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public MiniFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.row_mini_filter, parent, false);
        if (layoutType == 0) {
            // Example: with screenSize.x of 1080, each row is 930 px wide; rows created before
            // setLayoutType is called keep their width.
            view.getLayoutParams().width = screenSize.x - 150;
        }
        return new MiniFilterViewHolder(view);
    }

    public void setOnFilterSelectedListener(FilterSelectionListener filterListener) {
        // May be null; the click handlers check it at click time, so setting it after binding
        // still works.
        this.filterListener = filterListener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, one for venue types and one for meals.
        return 2;
    }

    /**
     * Receives the enum constant of the tapped choice, read back from the view's tag.
     */
    public interface FilterSelectionListener {
        void onVenueTypeSelected(VenueType venueType);

        void onMealSelected(Meal meal);
    }

    public class MiniFilterViewHolder extends RecyclerView.ViewHolder {

        public MiniFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Clears existing child views, then adds this row's items, so binding a row again does
         * not duplicate them.
         */
        public void bind(int position) {
            // The row layout's root is used directly as the container for the generated choice
            // views.
            ViewGroup itemView = (ViewGroup) this.itemView;
            itemView.removeAllViews();

            // The row comes from getLayoutPosition rather than the position argument.
            switch (getLayoutPosition()) {
                case 0: {
                    VenueType[] venueTypes = VenueType.values();
                    // Constants are added in reverse declaration order, so the last one goes into
                    // the row first.
                    for (int i = venueTypes.length - 1; i >= 0; i--) {
                        VenueType venueType = venueTypes[i];
                        ImageTopTextView imageTopTextView = new ImageTopTextView(context);
                        imageTopTextView.getTopImageView().setImageResource(venueType
                                .getIconColored());
                        imageTopTextView.getBottomTextView().setText(venueType.getName());
                        imageTopTextView.setTag(venueType);
                        // Zero width with weight 1 makes all choices share the row width equally,
                        // while dividers take only their content width.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = 1f;
                        layoutParams.gravity = Gravity.CENTER;
                        imageTopTextView.setLayoutParams(layoutParams);

                        imageTopTextView.setOnClickListener(view -> {
                            if (filterListener != null) {
                                filterListener.onVenueTypeSelected((VenueType) view.getTag());
                            }
                        });

                        // Here the divider comes before each choice: with three types the row is
                        // divider, C, divider, B, divider, A.
                        addDivider();
                        itemView.addView(imageTopTextView);

                    }
                    break;
                }
                case 1: {
                    Meal[] mealValues = Meal.values();
                    // Reverse order again, but each meal is followed by a divider, the opposite of
                    // the venue row.
                    for (int i = mealValues.length - 1; i >= 0; i--) {
                        Meal meal = mealValues[i];
                        ImageTopTextView imageTopTextView = new ImageTopTextView(context);
                        imageTopTextView.getTopImageView().setImageResource(meal.getIconColored());
                        imageTopTextView.getBottomTextView().setText(meal.getName());
                        imageTopTextView.setTag(meal);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = 1f;
                        layoutParams.gravity = Gravity.CENTER;
                        imageTopTextView.setLayoutParams(layoutParams);
                        imageTopTextView.setOnClickListener(view -> {
                            if (filterListener != null) {
                                filterListener.onMealSelected((Meal) view.getTag());
                            }
                        });
                        itemView.addView(imageTopTextView);
                        addDivider();
                    }
                    // Drop the trailing divider after the last meal.
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }
            }


        }

        private void addDivider() {
            ImageView divider = new ImageView(context);
            // Each call creates a new divider view and appends it to the end of the row.
            divider.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            divider.setLayoutParams(layoutParams);
            // The margins are set on the same params object after setLayoutParams; they still
            // apply because the view keeps that object and is laid out only after addView.
            layoutParams.topMargin = 40;
            layoutParams.bottomMargin = 40;
            divider.setImageResource(R.drawable.divider);
            ((ViewGroup) itemView).addView(divider);
        }
    }
}
