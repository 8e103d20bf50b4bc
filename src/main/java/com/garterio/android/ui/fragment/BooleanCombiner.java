/*
 * Raw RxJava BiFunction that unboxes two Booleans and returns their logical AND, boxed.
 * SignUpFragment passes the shared INSTANCE to combineLatest to merge the phone and password
 * validity streams.
 */
package com.garterio.android.ui.fragment;

import io.reactivex.functions.BiFunction;

final class BooleanCombiner<T1, T2, R> implements BiFunction {
  public static final BooleanCombiner INSTANCE = new BooleanCombiner();

  @Override
  public Object apply(Object first, Object second) {
    return Boolean.valueOf(and(((Boolean) first).booleanValue(), ((Boolean) second).booleanValue()));
  }

  public final boolean and(boolean bool, boolean bool2) {
    Boolean result;
    if (bool) {
      result = Boolean.valueOf(bool2);
    } else {
      result = Boolean.valueOf(false);
    }
    return result;
  }
}
