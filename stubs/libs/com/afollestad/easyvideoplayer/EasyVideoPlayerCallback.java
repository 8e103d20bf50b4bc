/*
 * Stand-in for EasyVideoPlayer's callback interface (com.afollestad:easyvideoplayer; no registry
 * serves it). The player reports its state through these methods.
 */
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoPlayerCallback {

    /** Playback started. */
    void onStarted(EasyVideoPlayer player);

    /** Playback paused. */
    void onPaused(EasyVideoPlayer player);

    /** Preparing the source. */
    void onPreparing(EasyVideoPlayer player);

    /** The source is prepared. */
    void onPrepared(EasyVideoPlayer player);

    /** The user asked to retry the source. */
    void onRetry(EasyVideoPlayer player, Uri source);

    /** The user submitted the source. */
    void onSubmit(EasyVideoPlayer player, Uri source);

    /** Playback failed. */
    void onError(EasyVideoPlayer player, Exception e);

    /** Playback reached the end. */
    void onCompletion(EasyVideoPlayer player);

    /** Buffering progress in percent. */
    void onBuffering(int percent);
}
