/*
 * FastAdapter item for a search extra filter. Its Type picks the layout and the view type, and one
 * ViewHolder class binds the name and image URL for either layout. The constructors only set
 * itemtype; callers fill name, url, id and the other fields directly.
 */
package com.garterio.android.ui.model.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garterio.R;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class ExtraFilter extends AbstractItem<ExtraFilter, ExtraFilter.ViewHolder> {
    public String name;
    public String url;
    public int type;
    public String id;
    public Type itemtype = Type.DEFAULT;
    public int order;
    public ExtraFilter(Type itemtype) {
        this.itemtype = itemtype;
    }

    public ExtraFilter() {
        this.itemtype = Type.DEFAULT;
    }

    @Override
    public int getType() {
        // The view type is the enum ordinal, so DEFAULT is 0 and MORE is 1; reordering Type
        // changes these ids.
        return itemtype.ordinal();
    }


    @Override
    public int getLayoutRes() {
        // MORE rows use row_more, and DEFAULT rows use row_extra_filter.
        switch (itemtype) {
            case MORE:
                return R.layout.row_more;
            case DEFAULT:
            default:
                return R.layout.row_extra_filter;
        }

    }

    public static enum Type {
        DEFAULT,
        MORE,
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends FastAdapter.ViewHolder<ExtraFilter> {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.borderImageView)
        public ImageView borderImageView;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;


        private final Unbinder unbinder;

        public ViewHolder(View view) {
            super(view);
            unbinder = ButterKnife.bind(this, view);
        }


        @Override
        public void bindView(ExtraFilter item, List<Object> payloads) {
            Context context = itemView.getContext();
            // Glide runs before setText. If loading throws, the exception is printed and the title
            // keeps whatever the last bind set.
            try {
                Glide
                        .with(context)
                        .load(item.url)
                        .centerCrop()
                        .into(imageView);
                textViewTitle.setText(item.name);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void unbindView(ExtraFilter item) {
        }


    }
}
