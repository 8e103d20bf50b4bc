/*
 * Stand-in for EasyVideoPlayer's callback interface (com.afollestad:easyvideoplayer; no registry
 * serves it), under the obfuscated names the app implements. The player reports its state through
 * these methods.
 */
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface a {

    /** Playback started. */
    void w(EasyVideoPlayer player);

    /** Playback paused. */
    void j(EasyVideoPlayer player);

    /** Preparing the source. */
    void i(EasyVideoPlayer player);

    /** The source is prepared. */
    void B(EasyVideoPlayer player);

    /** The user asked to retry the source. */
    void z(EasyVideoPlayer player, Uri source);

    /** The user submitted the source. */
    void y(EasyVideoPlayer player, Uri source);

    /** Playback failed. */
    void p(EasyVideoPlayer player, Exception e);

    /** Playback reached the end. */
    void h(EasyVideoPlayer player);

    /** Buffering progress in percent. */
    void g(int percent);
}
