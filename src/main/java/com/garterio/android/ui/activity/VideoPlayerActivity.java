/*
 * Plays one video full screen from a URL passed in the intent. start builds the intent. onCreate
 * binds the back button, sets up the player with this activity as its callback, and gives it the
 * URL as source; onPause pauses playback. The callback methods are all empty, so player events
 * such as errors or completion trigger nothing here.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.afollestad.easyvideoplayer.EasyVideoPlayerCallback;
import com.garterio.R;

public class VideoPlayerActivity extends BaseActivity implements EasyVideoPlayerCallback {

    private EasyVideoPlayer player;
    /**
     * The key start writes under; onCreate reads the literal "VIDEO_URL", which equals this
     * field's initial value.
     */
    public static String EXTRA_VIDEO_URL = "VIDEO_URL";

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, url);
        activity.startActivity(intent);
    }

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding wires the back button to onBackClicked through VideoPlayerActivity_ViewBinding.
        ButterKnife.bind(this);


        // Initialize the player
        player = findViewById(R.id.player);
        player.setCallback(this);

        player.setLeftAction(0);
        // With auto-play on, the video starts once the source is ready; with looping off, it stops
        // at the end.
        player.setAutoPlay(true);
        player.setLoop(false);

        Bundle extras = getIntent().getExtras();
        // Without extras no source is set and the player stays empty.
        if (extras != null) {
            String videoUrlStr = extras.getString("VIDEO_URL");
            player.setSource(Uri.parse(videoUrlStr));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps playback from going on while the activity is not in the foreground.
        player.pause();
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int t) {

    }
}
