/*
 * Loads help content for a campaign from the REST service and fills the page from it: HTML
 * description text, background color, button label and two images. The button and the second image
 * each turn a link from the response into an Advertisement and hand it to
 * handleAdvertisementClick. The request's Disposable is kept so onDestroy can cancel it, and a
 * separate close icon finishes the screen at any time.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.advertising.HomeRepository;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.home.Advertisement;
import com.makeramen.roundedimageview.RoundedImageView;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CampaignsHelpActivity extends BaseActivity {

    public static Intent createCampaignsHelpIntent(Context context) {

        return new Intent(context, CampaignsHelpActivity.class);
    }


    @BindView(R.id.promotionCardView)
    CardView promotionCardView;
    @BindView(R.id.promotionImageView)
    RoundedImageView promotionImageView;
    @BindView(R.id.promotionCardView2)
    CardView promotionCardView2;
    @BindView(R.id.promotionImageView2)
    RoundedImageView promotionImageView2;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.addPictureButton)
    Button addPictureButton;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.imageView3)
    ImageView imageView3;

    /**
     * Held so onDestroy can cancel the request if the screen closes before the response arrives.
     */
    private Disposable helpDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_campaign_help);
        ButterKnife.bind(this);
        showLoading(true);

        // Requested on the io scheduler and handled on the main thread, because the handler
        // changes views; failures go to handleError.
        helpDisposable = RestClient.getInstance().getGarterioService().fidiliocampaignHelp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(help -> {

            // Html.fromHtml turns the description's markup into styled text.
            textView5.setText(Html.fromHtml(help.description));
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it does not recognize.
            container.setBackgroundColor(Color.parseColor(help.pageColor));

            addPictureButton.setText(help.buttonText);
            // Both click targets wrap their link in a new Advertisement and pass it through
            // prepareAdvertisement before handleAdvertisementClick: buttonLink for the button,
            // link for the second image.
            addPictureButton.setOnClickListener(view -> {
                Advertisement advertisement = new Advertisement();
                advertisement.targetUrl = help.buttonLink;
                HomeRepository.prepareAdvertisement(advertisement);
                handleAdvertisementClick(advertisement);
            });
            promotionImageView2.setOnClickListener(view -> {
                Advertisement advertisement = new Advertisement();
                advertisement.targetUrl = help.link;
                HomeRepository.prepareAdvertisement(advertisement);
                handleAdvertisementClick(advertisement);
            });
    
            // fitCenter scales each image to fit wholly inside its view.
            Glide.with(this).load(help.mainImageUrl).fitCenter().into(promotionImageView);
            Glide.with(this).load(help.secondImageUrl).fitCenter().into(promotionImageView2);
            showLoading(false);

        }, this::handleError);


        // Set outside the subscription, so the close icon works while loading and after a failed
        // request.
        imageView3.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        if (helpDisposable != null) {
            // Disposing stops delivery of a late response, so the handler does not touch views
            // after the activity is destroyed.
            helpDisposable.dispose();
        }
        super.onDestroy();
    }
}
