package com.garterio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialPreferences {
    private static TutorialPreferences instance;
    SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every setter; each put is followed at once by
     * commit, so no change stays pending between calls.
     */
    SharedPreferences.Editor editor;

    private TutorialPreferences(Context context) {
        prefs = context.getSharedPreferences("onBoardingIntro", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The context given on the first call picks the preferences file; later calls ignore their
     * context argument and return the same object.
     */
    public static TutorialPreferences getInstance(Context context) {
        if (instance == null)
            instance = new TutorialPreferences(context);
        return instance;
    }

    public void setFirstTimeEducatedVenueCheckIn(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedVenueCheckIn", firstTime);
        // commit writes synchronously and returns a success flag, which is dropped here; every
        // setter below follows the same put-then-commit pattern.
        editor.commit();
    }

    public void setFirstTimeEducatedVenueOffer(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedVenueOffer", firstTime);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean IsFirstTimeLaunch) {
        editor.putBoolean("IsFirstTimeLaunch", IsFirstTimeLaunch);
        editor.commit();
    }

    public void setStartVenueFrom(int from) {
        editor.putInt("startVenueFrom", from);
        editor.commit();
    }

    public int getStartVenueFrom() {
        // Returns 1 when the key was never written, so callers see 1 until setStartVenueFrom is
        // first called.
        return prefs.getInt("startVenueFrom", 1);
    }

    public void setStoreAcceptStoreRules(boolean status) {
        editor.putBoolean("STORE_ACCEPT_STORE_RULES", status);
        editor.commit();
    }

    public boolean getStoreAcceptStoreRules() {
        // Defaults to false, so the rules count as not accepted until
        // setStoreAcceptStoreRules(true) is stored.
        return prefs.getBoolean("STORE_ACCEPT_STORE_RULES", false);
    }

    public String getString(String key) {
        // Returns null for a key that was never set. Keys given here share the file with the fixed
        // keys above, so reading one of the boolean or int keys as a string throws
        // ClassCastException.
        return prefs.getString(key, null);
    }

    public boolean isFirstTimeEducatedHome() {
        // Every isFirstTime getter defaults to true, so a tutorial counts as unseen until its
        // matching setter stores false.
        return prefs.getBoolean("isFirstTimeEducatedHome", true);
    }

    public boolean isFirstTimeEducatedListDetails() {
        return prefs.getBoolean("isFirstTimeEducatedListDetails", true);
    }

    public boolean isFirstTimeEducatedListGarterio() {
        return prefs.getBoolean("isFirstTimeEducatedListGarterio", true);
    }

    public boolean isFirstTimeEducatedMenu() {
        return prefs.getBoolean("isFirstTimeEducatedMenu", true);
    }

    public boolean isFirstTimeEducatedMenuAddVenue() {
        return prefs.getBoolean("isFirstTimeEducatedMenuAddVenue", true);
    }

    public boolean isFirstTimeEducatedOfferList() {
        return prefs.getBoolean("isFirstTimeEducatedOfferList", true);
    }

    public boolean isFirstTimeEducatedProfileCoin() {
        return prefs.getBoolean("isFirstTimeEducatedProfileCoin", true);
    }

    public boolean isFirstTimeEducatedProfileFollow() {
        return prefs.getBoolean("isFirstTimeEducatedProfileFollow", true);
    }

    public boolean isFirstTimeEducatedVenue() {
        return prefs.getBoolean("isFirstTimeEducatedVenue", true);
    }

    public boolean isFirstTimeEducatedVenueCheckIn() {
        return prefs.getBoolean("isFirstTimeEducatedVenueCheckIn", true);
    }

    public boolean isFirstTimeEducatedVenueOffer() {
        return prefs.getBoolean("isFirstTimeEducatedVenueOffer", true);
    }

    public boolean isFirstTimeLaunch() {
        return prefs.getBoolean("IsFirstTimeLaunch", true);
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void setFirstTimeEducatedHome(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedHome", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedListDetails(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedListDetails", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedListGarterio(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedListGarterio", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedMenu(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedMenu", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedMenuAddVenue(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedMenuAddVenue", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedOfferList(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedOfferList", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedProfileCoin(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedProfileCoin", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedProfileFollow(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedProfileFollow", firstTime);
        editor.commit();
    }

    public void setFirstTimeEducatedVenue(boolean firstTime) {
        editor.putBoolean("isFirstTimeEducatedVenue", firstTime);
        editor.commit();
    }
}
