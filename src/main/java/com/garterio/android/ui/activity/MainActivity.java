package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The main screen with the four tabs (menu, timeline, lists, home).
 */
public class MainActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
