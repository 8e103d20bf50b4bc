package com.garterio.android.ui.fragment;

import g.b.z.f_2;

/**
 * Passes each throwable with the stored tag to LoginFragment.access$1100 and returns the tag.
 */
public final class ErrorLogger implements f_2 {
  public final String tag;

  public ErrorLogger(String str) {
    this.tag = str;
  }

  @Override
  public final Object apply(Object obj) {
    String str = this.tag;
    LoginFragment.access$1100(str, (Throwable) obj);
    return str;
  }
}
