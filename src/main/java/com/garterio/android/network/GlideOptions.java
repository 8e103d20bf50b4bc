package com.garterio.android.network;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that {@link GlideRequests} stores, as glide-compiler generates it for the
 * app's AppGlideModule (the app adds no options of its own).
 */
public final class GlideOptions extends RequestOptions {
}
