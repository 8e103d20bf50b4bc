/*
 * Holds a lookup table from each BaseActivity.ActivityTransition ordinal to a switch case number,
 * filled once in the static block.
 */
package com.garterio.android.ui.activity;

// Switch indices for the transition types of BaseActivity
public final class TransitionSwitchMap {
  /**
   * Sized to the enum's value count: SLIDE_RIGHT_IN gets 1, SLIDE_BOTTOM_IN 2, FADE_IN 3, and any
   * other constant keeps the default 0.
   */
  public static final int[] $SwitchMap$com$garterio$android$ui$activity$BaseActivity$TransitionType = new int[BaseActivity.ActivityTransition.values().length];

  static {
    $SwitchMap$com$garterio$android$ui$activity$BaseActivity$TransitionType[BaseActivity.ActivityTransition.SLIDE_RIGHT_IN.ordinal()] = 1;
    $SwitchMap$com$garterio$android$ui$activity$BaseActivity$TransitionType[BaseActivity.ActivityTransition.SLIDE_BOTTOM_IN.ordinal()] = 2;
    $SwitchMap$com$garterio$android$ui$activity$BaseActivity$TransitionType[BaseActivity.ActivityTransition.FADE_IN.ordinal()] = 3;
  }
}
