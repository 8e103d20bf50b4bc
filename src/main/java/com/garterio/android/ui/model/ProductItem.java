package com.garterio.android.ui.model;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.c_2;
import com.garterio.R;
import com.makeramen.roundedimageview.RoundedImageView;

import e.f.a.b;
import e.f.a.s.a;

import java.util.List;

/**
 * List item type with view holder; getType returns 0, the same value WorkingHourItem returns.
 */
public class ProductItem extends a<ProductItem, b.d_2> {

    public String id;
    public String title;
    public String imageUrl;
    public String price;

    @Override
    public b.d_2 getViewHolder(View v) {
        return new ProductItemViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_product;
    }

    @Override
    public int getType() {
        return 0;
    }


    /**
     * Holder whose fields are filled by the generated binding class in the same package.
     */
    public class ProductItemViewHolder extends b.d_2<ProductItem> {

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
            // Binding must run in the constructor so the fields are set before bindView.
            ButterKnife.b(this, view);
        }

        @Override
        public void bindView(ProductItem item, List<Object> items) {
            Context context = itemView.getContext();
            textViewPrice.setText(item.price);
            textViewTitle.setText(item.title);

            // Loads the image with fitCenter; coinImageView and submitButton are never touched
            // here.
            c_2.A(context)
                    .load_4(item.imageUrl)
                    .fitCenter()
                    .into(imageViewIcon1);

        }

        @Override
        public void unbindView(ProductItem item) {
        }
    }

}
