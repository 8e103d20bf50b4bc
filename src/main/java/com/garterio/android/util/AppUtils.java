/*
 * Holds only static helpers and keeps no state. Map pin bitmaps are drawn by IconRenderer,
 * coloured by a rating string or an explicit colour, then scaled to a square by scaleBitmap.
 * Rating text passes through toEnglishDigits and parseRatingIndex, so Arabic-Indic digits and
 * malformed values still give a colour index from 0 to 10. Other helpers show or hide the
 * keyboard, grab a video frame synchronously or through Rx, apply activity transitions, change
 * locale or font scale, and format numbers.
 */
package com.garterio.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garterio.R;
import com.garterio.android.ui.view.IconRenderer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {
    /**
     * createFromAsset runs on each call, so the font asset is loaded again rather than reused.
     */
    public static Typeface getAppTypeface(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/Vazir-FD.ttf");
    }

    /**
     * Selected pins get a white fill, primary-colour border and black text; otherwise the fill is
     * pinColors at the index derived from rating. The icon is then scaled to size by size, and a
     * size of 0 keeps the rendered dimensions.
     */
    public static Bitmap createPinIcon(Context context, String rating, String iconText, boolean selected, int size) {
        int[] colors = context.getResources().getIntArray(R.array.pinColors);

        int mainColor = selected ? Color.WHITE : colors[parseRatingIndex(rating)];
        int borderColor = selected ? context.getResources().getColor(R.color.colorPrimary) : Color.BLACK;
        int textColor = selected ? Color.BLACK : Color.WHITE;

        Bitmap finalBitmap = IconRenderer.createIconBitmap(context, mainColor, borderColor, textColor, iconText);

        return scaleBitmap(finalBitmap, size, size);
    }

    public static Bitmap createColoredPinIcon(Context context, String iconText, boolean selected, int size, String backgroundColor) {

        // parseColor runs only for unselected pins and throws for a string it cannot parse.
        int mainColor = selected ? Color.WHITE : Color.parseColor(backgroundColor);
        int borderColor = selected ? context.getResources().getColor(R.color.colorPrimary) : Color.BLACK;
        int textColor = selected ? Color.BLACK : Color.WHITE;

        Bitmap finalBitmap = IconRenderer.createIconBitmap(context, mainColor, borderColor, textColor, iconText);

        return scaleBitmap(finalBitmap, size, size);
    }

    /**
     * Plain parse first: "4.3" rounds to 4 and "4.6" to 5. If that throws, as on "4,5", everything
     * but digits and dots is stripped to "45" and a dot is put after the first character, giving
     * "4.5", which rounds to 5. Null or empty input, a second failure, or a rounded value outside
     * 0..10 (10.6 gives 11) all give index 0.
     */
    private static int parseRatingIndex(String rating) {
        int index = 0;

        try {
            index = Math.round(Float.parseFloat(toEnglishDigits(rating)));
        } catch (Exception e) {
            try {
                if (!TextUtils.isEmpty(rating)) {
                    rating = toEnglishDigits(rating).replaceAll("[^\\d.]", "");
                    // Only the first two remaining characters survive, so "4,75" becomes "475",
                    // then "4.7", which rounds to 5.
                    if (rating.length() > 1) {
                        rating = rating.charAt(0) + "." + rating.charAt(1);
                    }
                    index = Math.round(Float.parseFloat(toEnglishDigits(rating)));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return (index < 0 || index > 10) ? 0 : index;
    }

    /**
     * Reads iconText as a rating, giving the colour createPinIcon uses for an unselected pin with
     * that text.
     */
    public static int getPinColor(Context context, String iconText) {
        return context.getResources().getIntArray(R.array.pinColors)[parseRatingIndex(iconText)];
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first, so the EditText is the focused view that showSoftInput targets.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        // The EditText's context must be an Activity; any other context type makes this cast throw
        // ClassCastException.
        InputMethodManager imm = (InputMethodManager) ((Activity) editText.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 2);
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Matrix m = new Matrix();
        // A wanted size of 0 keeps the source size on that axis: a 120 px icon with wanted 48
        // scales by 0.4, while wanted 0 scales by 1.
        int scaledWidth = wantedWidth == 0 ? bitmap.getWidth() : wantedWidth;
        int scaledHeight = wantedHeight == 0 ? bitmap.getHeight() : wantedHeight;

        m.postScale((float) scaledWidth / bitmap.getWidth(), (float) scaledHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Puts a separator character and a space between neighbours but not after the last, so three
     * items get two separators. Null or empty input returns "", and a null element is appended as
     * the text "null".
     */
    public static String joinWithSeparator(String[] items) {
        String result = "";

        if (items != null) {

            for (int i = 0; i < items.length; i++) {
                String item = items[i];

                if (i <= items.length) {
                    result = result + item;
                    if (i != items.length - 1) {
                        result = result + "،" + ' ';
                    }
                }
            }
        }
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap object, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        // Drawables with a non-positive intrinsic width or height are drawn into a 1x1 bitmap,
        // since createBitmap rejects zero or negative sizes.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Sets bounds on the caller's drawable itself so it fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static String toEnglishDigits(String str) {
        char[] chars = new char[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            // Shifts the Arabic-Indic (U+0660..0669) and extended Arabic-Indic (U+06F0..06F9)
            // digits onto ASCII, so U+06F5 becomes '5'. Other characters are copied unchanged, and
            // a null str throws NullPointerException.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';

            chars[i] = ch;
        }
        return new String(chars);
    }

    /**
     * Runs on the calling thread. Any Exception is rethrown as a plain Throwable whose message
     * ends with the original message, and finally releases the retriever on both paths.
     */
    public static Bitmap extractVideoFrame(String filePath) throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = null;

        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaMetadataRetriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                mediaMetadataRetriever.setDataSource(filePath);
            }

            Bitmap bit = mediaMetadataRetriever.getFrameAtTime();

            return bit;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }

    }

    /**
     * Extracts the frame inside a flatMap so errors go into the stream. The two scheduler calls
     * are Observable's own operators, applied in this order.
     */
    public static Observable<Bitmap> loadVideoFrameAsync(String location) {
        // Extraction runs on the computation scheduler and the bitmap arrives on the Android main
        // thread; a failure reaches subscribers as onError.
        return Observable.just(location)
                .flatMap(path -> {
                    try {
                        return Observable.just(extractVideoFrame(location));
                    } catch (Throwable e) {
                        Exceptions.propagate(e);
                        // propagate() always throws
                        throw null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * overridePendingTransition only affects the transition started by the immediately preceding
     * startActivity or finish, so call these helpers right after one of those.
     */
    public static void applyForwardTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public static void applyBackTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    public static void applySlideUpTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }

    public static void applySlideDownTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.hold, R.anim.slide_down);
    }

    public static void applyFadeTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void applyFadeBackTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Changes both the JVM default Locale and the resources' configuration; the new Configuration
     * sets only locale.
     */
    public static void setLocale(String languageCode, Context context) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Fixes font scale at 1 and sets scaledDensity equal to density, so sp-sized text matches dp
     * whatever the user's font-size setting is.
     */
    public static void resetFontScale(Activity activity) {
        Configuration configuration = new Configuration();
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        activity.getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * Uses the default-locale pattern, at most one fraction digit and HALF_EVEN rounding: 4.0
     * gives "4", 4.25 gives "4.2", and 1234.56 gives "1,234.6" in an English locale. Digits and
     * separators follow whatever default setLocale last set.
     */
    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1);
        return decimalFormat.format(value);
    }
}
