package com.garterio.android.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The RequestBuilder that {@link GlideRequests} hands out, as glide-compiler generates it for the
 * app's AppGlideModule (only the constructor the app uses is written out).
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
}
