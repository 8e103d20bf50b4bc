/*
 * Looks up the five views of a timeline news row by id and stores them in the news view holder,
 * then sets the fields back to null on unbind. A missing or wrongly typed view throws while the
 * holder is being built, and calling unbind twice throws because the stored holder is already
 * gone.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class TimelineAdapter$TimelineNewsViewHolder_ViewBinding implements Unbinder {
    private TimelineAdapter.TimelineNewsViewHolder target;

    public TimelineAdapter$TimelineNewsViewHolder_ViewBinding(TimelineAdapter.TimelineNewsViewHolder target, View source) {
        this.target = target;

        target.imageViewGarterioEventPic = Utils.findRequiredViewAsType(source, R.id.imageViewGarterioEventPic, "field 'imageViewGarterioEventPic'", ImageView.class);
        // expandable_text and expand_text_view are separate ids, so the news layout must contain
        // both the inner text view and the ExpandableTextView.
        target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
        target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
        target.textViewGarterioEventTitle = Utils.findRequiredViewAsType(source, R.id.textViewGarterioEventTitle, "field 'textViewGarterioEventTitle'", TextView.class);
        target.textViewGarterioEventTime = Utils.findRequiredViewAsType(source, R.id.textViewGarterioEventTime, "field 'textViewGarterioEventTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TimelineAdapter.TimelineNewsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewGarterioEventPic = null;
        target.expandable_text = null;
        target.expandTextView = null;
        target.textViewGarterioEventTitle = null;
        target.textViewGarterioEventTime = null;
    }
}
