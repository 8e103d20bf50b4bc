/*
 * FastAdapter list item for a product that holds id, title, image URL and price as strings. It
 * names row_product as its layout and creates a ProductItemViewHolder for each inflated row. The
 * holder has ButterKnife fill its view fields when built. bindView then copies price and title
 * into text views and has Glide load the image URL into the rounded icon.
 */
package com.garterio.android.ui.model;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.makeramen.roundedimageview.RoundedImageView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class ProductItem extends AbstractItem<ProductItem, FastAdapter.ViewHolder> {

    public String id;
    public String title;
    public String imageUrl;
    public String price;

    @Override
    public FastAdapter.ViewHolder getViewHolder(View v) {
        return new ProductItemViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_product;
    }

    /**
     * FastAdapter uses this as the item's view type; any item class returning the same value is
     * treated as the same type.
     */
    @Override
    public int getType() {
        return 0;
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to the ProductItem that created
     * it; bindView still reads the item passed in, not that outer instance.
     */
    public class ProductItemViewHolder extends FastAdapter.ViewHolder<ProductItem> {

        @BindView(R.id.imageViewIcon1)
        RoundedImageView imageViewIcon1;
        @BindView(R.id.coinImageView)
        ImageView coinImageView;
        @BindView(R.id.submitButton)
        Button submitButton;
        @BindView(R.id.textViewPrice)
        TextView textViewPrice;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        public ProductItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view; this must happen before bindView touches them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(ProductItem item, List<Object> items) {
            Context context = itemView.getContext();
            textViewPrice.setText(item.price);
            textViewTitle.setText(item.title);

            // Loading into the same ImageView cancels any earlier Glide request for it, so a
            // recycled row does not show the previous image; fitCenter scales it to fit inside the
            // view.
            Glide.with(context)
                    .load(item.imageUrl)
                    .fitCenter()
                    .into(imageViewIcon1);

        }

        @Override
        public void unbindView(ProductItem item) {
        }
    }

}
