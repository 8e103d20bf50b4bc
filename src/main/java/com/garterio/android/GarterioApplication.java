/*
 * Application entry point that sets up process-wide state in onCreate before any activity runs. It
 * registers a notification channel on newer Android versions and publishes the application context
 * in a static field. It forces the "en" locale, installs a ViewPump interceptor that gives
 * inflated views a default font, and registers RxActivityResult. The companion only holds the
 * channel-creation helper.
 */
package com.garterio.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.garterio.R;

import com.garterio.android.util.AppUtils;

import io.github.inflationx.viewpump.ViewPump;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rx_activity_result2.RxActivityResult;

public final class GarterioApplication extends androidx.multidex.MultiDexApplication {
   /**
    * Assigned in onCreate; AnalyticsTracker and UserManager read it in field initializers, so
    * neither may be created before onCreate has run.
    */
   public static Context appContext;
   public static final GarterioApplication.Companion companion = new GarterioApplication.Companion((DefaultConstructorMarker)null);

   public void onCreate() {
      super.onCreate();
      GarterioApplication.Companion.access$createNotificationChannel(companion, (Context)this);
      appContext = this.getApplicationContext();
      // Runs before ViewPump is set up, so views inflated later already use the forced locale.
      AppUtils.setLocale("en", (Context)this);
      ViewPump.Companion pumpCompanion = ViewPump.Companion;
      ViewPump.Builder builder = pumpCompanion.builder();
      // Every view inflated through ViewPump gets this asset font unless it sets its own value for
      // the R.attr.fontPath attribute.
      builder.addInterceptor(new CalligraphyInterceptor((new CalligraphyConfig.Builder()).setDefaultFontPath("fonts/Vazir-FD.ttf").setFontAttrId(R.attr.fontPath).build()));
      ViewPump pump = builder.build();
      pumpCompanion.init(pump);
      // Registration needs the Application, so it happens here once per process.
      RxActivityResult.register(this);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public static final void access$createNotificationChannel(Companion target, Context context) {
         target.createNotificationChannel(context);
      }

      private final void createNotificationChannel(Context context) {
         // NotificationChannel exists only from API 26; on older versions nothing is created and
         // notifications need no channel.
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            // Channel id "300" with importance 3, which is IMPORTANCE_DEFAULT; creating a channel
            // that already exists on a later launch adds no second channel.
            NotificationChannel channel = new NotificationChannel("300", name, 3);
            channel.setDescription(description);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
         }

      }
   }
}
