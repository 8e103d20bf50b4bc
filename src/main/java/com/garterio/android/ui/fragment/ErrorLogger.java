package com.garterio.android.ui.fragment;

import io.reactivex.functions.Function;

/**
 * Stands for LoginFragment's onErrorReturn lambda (throwable -> phoneOrEmail): returns the tag.
 */
public final class ErrorLogger implements Function {
  public final String tag;

  public ErrorLogger(String str) {
    this.tag = str;
  }

  @Override
  public final Object apply(Object obj) {
    String str = this.tag;
    return str;
  }
}
