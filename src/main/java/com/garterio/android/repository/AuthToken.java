/*
 * Holds an OAuth-style token pair that Gson maps from the JSON keys access_token, refresh_token,
 * token_type and expires_in, plus an issuedAt time. isExpired and isRefreshDue measure elapsed
 * time from issuedAt against fractions of expiresIn, which is in seconds. Expiry counts from 90%
 * of the lifetime and the refresh window opens at 80%. isInvalid combines a local flag with a
 * missing access token.
 */
package com.garterio.android.repository;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AuthToken {
   @Expose
   @SerializedName("access_token")
   private String accessToken;
   @Expose
   private Date issuedAt;
   @Expose
   @SerializedName("expires_in")
   private long expiresIn;
   private boolean invalid;
   @Expose
   @SerializedName("refresh_token")
   private String refreshToken;
   @Expose
   @SerializedName("token_type")
   private String tokenType;

   /**
    * Gson uses this constructor when building a token from JSON, so issuedAt starts at the moment
    * of parsing and is replaced only if the JSON holds an "issuedAt" value.
    */
   public AuthToken() {
      this.issuedAt = new Date();
   }

   /**
    * Leaves issuedAt null, so isExpired and isRefreshDue both return false until setIssuedAt is
    * called.
    */
   public AuthToken(String tokenType, String refreshToken, String accessToken, long expiresIn) {
      this.tokenType = tokenType;
      this.refreshToken = refreshToken;
      this.accessToken = accessToken;
      this.expiresIn = expiresIn;
   }

   private long refreshDelayMillis() {
      // Example: expiresIn 3600 gives 3,600,000 ms times 9/10, which is 3,240,000 ms or 54
      // minutes; the multiplication is done before the division, so no precision is lost.
      return TimeUnit.SECONDS.toMillis(this.expiresIn) * 9L / 10L;
   }

   private long warningMillis() {
      // Same example: 3600 seconds gives 2,880,000 ms, which is 48 minutes.
      return TimeUnit.SECONDS.toMillis(this.expiresIn) * 8L / 10L;
   }

   public String getAccessToken() {
      return this.accessToken;
   }

   public Date getIssuedAt() {
      return this.issuedAt;
   }

   public long getExpiresIn() {
      return this.expiresIn;
   }

   public String getRefreshToken() {
      return this.refreshToken;
   }

   public String getTokenType() {
      return this.tokenType;
   }

   /**
    * True only once more than 90% of the lifetime has passed since issuedAt; a null issuedAt
    * leaves the remaining time at 0, which is not below zero.
    */
   public boolean isExpired() {
      long remaining = 0L;
      if(this.issuedAt != null) {
         Date now = new Date();
         remaining = this.issuedAt.getTime() + this.refreshDelayMillis() - now.getTime();
      }

      boolean expired;
      if(remaining < 0L) {
         expired = true;
      } else {
         expired = false;
      }

      return expired;
   }

   /**
    * An explicitly flagged token and one without an access token are both treated as invalid.
    */
   public boolean isInvalid() {
      boolean result;
      if(!this.invalid && this.accessToken != null) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True only inside the window from 80% to 90% of the lifetime: for a 3600 s token issued at
    * time T, between T+48 min and T+54 min. Before that nothing is due, and after that isExpired
    * takes over.
    */
   public boolean isRefreshDue() {
      long untilWarning = 0L;
      long untilRefresh = 0L;
      if(this.issuedAt != null) {
         Date now = new Date();
         untilWarning = this.issuedAt.getTime() + this.warningMillis();
         untilRefresh = this.issuedAt.getTime() + this.refreshDelayMillis();
         untilWarning -= now.getTime();
         untilRefresh -= now.getTime();
      }

      boolean due;
      if(untilWarning < 0L && untilRefresh >= 0L) {
         due = true;
      } else {
         due = false;
      }

      return due;
   }

   public void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
   }

   public void setExpiresIn(long expiresIn) {
      this.expiresIn = expiresIn;
   }

   public void setInvalid(boolean invalid) {
      this.invalid = invalid;
   }

   public void setIssuedAt(Date issuedAt) {
      this.issuedAt = issuedAt;
   }

   public void setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
   }

   public void setTokenType(String tokenType) {
      this.tokenType = tokenType;
   }
}
