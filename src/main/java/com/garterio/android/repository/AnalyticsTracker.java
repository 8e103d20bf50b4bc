/*
 * Thin front for Firebase Analytics used as a lazily created singleton. logContentEvent and
 * logItemEvent map an EventContract value to a Firebase event name. They use the enum constant's
 * name() as "content_type", then pass everything through logEvent. Screen and user id are
 * forwarded unchanged.
 */
package com.garterio.android.repository;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.garterio.android.GarterioApplication;
import com.garterio.android.network.model.analytics.EventContract;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
   private static AnalyticsTracker instance;
   /**
    * Built on the first getInstance call from GarterioApplication.appContext, so the application's
    * onCreate must already have run.
    */
   private final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(GarterioApplication.appContext);

   private AnalyticsTracker() {
   }

   /**
    * Created on the first call and reused after that.
    */
   public static AnalyticsTracker getInstance() {
      if(instance == null) {
         instance = new AnalyticsTracker();
      }

      return instance;
   }

   /**
    * For example, a SELECT_CONTENT constant X with item id "42" logs "select_content" with
    * content_type "X" and item_id "42". SHARE is checked second, so it decides the name if an
    * object matched both.
    */
   public void logContentEvent(Object event, String itemId) {
      String contentType = "";
      String eventName = null;
      if(event instanceof EventContract.SELECT_CONTENT) {
         contentType = ((EventContract.SELECT_CONTENT)event).name();
         eventName = "select_content";
      }

      String type = contentType;
      String name = eventName;
      if(event instanceof EventContract.SHARE) {
         type = ((EventContract.SHARE)event).name();
         name = "share";
      }

      Bundle bundle = new Bundle();
      bundle.putString("content_type", type);
      // A null or empty item id leaves "item_id" out of the bundle entirely.
      if(!TextUtils.isEmpty(itemId)) {
         bundle.putString("item_id", itemId);
      }

      this.logEvent(name, bundle);
   }

   public void logEvent(String eventName, Bundle bundle) {
      this.firebaseAnalytics.logEvent(eventName, bundle);
   }

   /**
    * Writes "content_type" into the caller's bundle, overwriting any value already there;
    * VIEW_ITEM maps to "view_item" and SEARCH to "search".
    */
   public void logItemEvent(Object event, Bundle bundle) {
      String contentType = "";
      String eventName = null;
      if(event instanceof EventContract.VIEW_ITEM) {
         contentType = ((EventContract.VIEW_ITEM)event).name();
         eventName = "view_item";
      }

      String type = contentType;
      String name = eventName;
      if(event instanceof EventContract.SEARCH) {
         type = ((EventContract.SEARCH)event).name();
         name = "search";
      }

      bundle.putString("content_type", type);
      this.logEvent(name, bundle);
   }

   public void setCurrentScreen(Activity activity, String screenName) {
      // Null for the class override keeps Firebase's default screen class.
      this.firebaseAnalytics.setCurrentScreen(activity, screenName, (String)null);
   }

   public void setUserId(String userId) {
      this.firebaseAnalytics.setUserId(userId);
   }
}
