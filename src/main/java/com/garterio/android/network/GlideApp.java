package com.garterio.android.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to {@link Glide} and return the app's {@link GlideRequests}.
 */

public final class GlideApp {
  /**
   * The private constructor means the class cannot be instantiated; every member is static.
   */
  private GlideApp() { }

  /**
   * @see Glide#get(Context)
   */
  public static Glide get(Context context) {
    // Returns the single process-wide Glide instance, creating it on the first call.
    return Glide.get(context);
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    // This must run before the first get or with call; once Glide already exists, the builder's
    // settings cannot take effect.
    Glide.init(context, builder);
  }

  /**
   * @see Glide#init(Glide)
   * @deprecated Prefer {@link #init(Context, GlideBuilder)}.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    // Clears the global instance, so the next get builds a new one.
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Activity)
   */
  public static GlideRequests with(Activity activity) {
    // The casts here and below succeed only when Glide's request manager factory produces
    // GlideRequests. Any other factory causes a ClassCastException at this point.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Context)
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Fragment)
   */
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   * @deprecated Prefer {@link #with(Fragment)} when possible.
   */
  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  public static GlideRequests with(View view) {
    // The request is tied to the lifecycle of the Fragment or Activity that holds the view, when
    // one can be found.
    return (GlideRequests) Glide.with(view);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  public static File getPhotoCacheDir(Context context, String cacheName) {
    // The cacheName selects a subdirectory inside the app cache directory.
    return Glide.getPhotoCacheDir(context, cacheName);
  }
}
