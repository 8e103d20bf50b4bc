package com.garterio.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.garterio.R;

import com.garterio.android.util.AppUtils;

import g.a.a.a.f_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import l.s.c.e_2;

import rx_activity_result2.g_2;

public final class GarterioApplication extends d.o.b {
   public static Context appContext;
   public static final GarterioApplication.Companion companion = new GarterioApplication.Companion((e_2)null);

   public void onCreate() {
      super.onCreate();
      GarterioApplication.Companion.access$createNotificationChannel(companion, (Context)this);
      appContext = this.getApplicationContext();
      AppUtils.setLocale("en", (Context)this);
      f_2.c_2 pumpCompanion = f_2.g_3;
      f_2.a builder = pumpCompanion.a();
      builder.a(new CalligraphyInterceptor((new CalligraphyConfig.Builder()).setDefaultFontPath("fonts/Vazir-FD.ttf").setFontAttrId(R.attr.fontPath).build()));
      f_2 pump = builder.b();
      pumpCompanion.c(pump);
      g_2.b(this);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(e_2 marker) {
         this();
      }

      public static final void access$createNotificationChannel(Companion target, Context context) {
         target.createNotificationChannel(context);
      }

      private final void createNotificationChannel(Context context) {
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.channel_name);
            l.s.c.g_2.b(name, "context.getString(R.string.channel_name)");
            String description = context.getString(R.string.channel_description);
            l.s.c.g_2.b(description, "context.getString(R.string.channel_description)");
            NotificationChannel channel = new NotificationChannel("300", name, 3);
            channel.setDescription(description);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
         }

      }
   }
}
