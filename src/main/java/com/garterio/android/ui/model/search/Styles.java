/*
 * Supplies the list of venue style labels used by search, fetched from the service with a bundled
 * array as a backup. getStyles asks the RestClient singleton's service for the styles, takes the
 * styles field of the response, and on any error emits the same fixed array that getOfflineStyles
 * returns. The request is subscribed on the RxJava IO scheduler and its result is delivered on the
 * Android main thread, so subscribers can touch views directly. Both paths read one static array
 * shared by all callers.
 */
package com.garterio.android.ui.model.search;

import com.garterio.android.network.RestClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class Styles {
    /**
     * Labels are returned exactly as written, in this order. A few entries end in a trailing
     * space, and that space is part of the value a caller compares against.
     */
    private static String[] styles = {
            "\u0622\u0633\u06cc\u0627\u06cc\u06cc",
            "\u0622\u0634 \u0648 \u062d\u0644\u06cc\u0645",
            "\u0627\u06cc\u062a\u0627\u0644\u06cc\u0627\u06cc\u06cc",
            "\u0627\u06cc\u0631\u0627\u0646\u06cc",
            "\u0628\u0631\u06af\u0631",
            "\u0628\u0648\u0641\u0647 ",
            "\u067e\u06cc\u062a\u0632\u0627\u06cc\u06cc",
            "\u062a\u0627\u06cc\u0644\u0646\u062f\u06cc",
            "\u062a\u0631\u06a9\u06cc\u0647\u200c\u0627\u06cc",
            "\u062a\u0647\u06cc\u0647 \u063a\u0630\u0627 \u0648 \u06a9\u06cc\u062a\u0631\u06cc\u0646\u06af",
            "\u0686\u06cc\u0646\u06cc",
            "\u0698\u0627\u067e\u0646\u06cc",
            "\u0633\u0627\u0646\u062f\u0648\u06cc\u0686\u06cc",
            "\u0633\u0641\u0631\u0647 \u062e\u0627\u0646\u0647",
            "\u0633\u0644\u0641 \u0633\u0631\u0648\u06cc\u0633",
            "\u0637\u0628\u0627\u062e\u06cc",
            "\u0639\u0631\u0628\u06cc",
            "\u063a\u0630\u0627\u06cc \u062f\u0631\u06cc\u0627\u06cc\u06cc",
            "\u063a\u0630\u0627\u06cc \u0633\u0627\u0644\u0645 \u0648 \u06af\u06cc\u0627\u0647\u06cc",
            "\u063a\u0630\u0627\u06cc \u0633\u0644\u0627\u0645\u062a",
            "\u0641\u0631\u0627\u0646\u0633\u0648\u06cc",
            "\u0641\u0631\u0646\u06af\u06cc",
            "\u0641\u0633\u062a \u0641\u0648\u062f",
            "\u0641\u0648\u062f\u06a9\u0648\u0631\u062a",
            "\u0641\u06cc\u0646\u06af\u0631\u0641\u0648\u062f",
            "\u06af\u0631\u06cc\u0644",
            "\u06af\u06cc\u0627\u0647\u06cc",
            "\u06af\u06cc\u0644\u06a9\u06cc",
            "\u0644\u0628\u0646\u0627\u0646\u06cc",
            "\u0645\u062f\u06cc\u062a\u0631\u0627\u0646\u0647 \u0627\u06cc",
            "\u0645\u0631\u0627\u06a9\u0634\u06cc ",
            "\u0645\u063a\u0648\u0644\u06cc",
            "\u0645\u06a9\u0632\u06cc\u06a9\u06cc",
            "\u0647\u0646\u062f\u06cc",
            "\u06a9\u0628\u0627\u0628\u06cc",
            "\u06cc\u0648\u0646\u0627\u0646\u06cc",
            "\u0622\u0628\u0645\u06cc\u0648\u0647 \u0641\u0631\u0648\u0634\u06cc",
            "\u0627\u0633\u0646\u06a9 \u0648 \u0634\u06cc\u0631\u06cc\u0646\u06cc",
            "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u06a9\u0627\u0641\u0647",
            "\u0628\u0633\u062a\u0646\u06cc \u0641\u0631\u0648\u0634\u06cc",
            "\u0686\u0627\u06cc \u062e\u0627\u0646\u0647",
            "\u0641\u0627\u0644\u0648\u062f\u0647 ",
            "\u0642\u0644\u06cc\u0627\u0646 \u0633\u0631\u0627",
            "\u0642\u0647\u0648\u0647\u200c\u062e\u0627\u0646\u0647",
            "\u06a9\u0627\u0641\u0647",
            "\u06a9\u0627\u0641\u06cc \u0628\u0627\u0631",
            "\u06a9\u0648\u06a9\u062a\u0644 \u0628\u0627\u0631",
            "\u0627\u0633\u0646\u06a9 \u0648 \u0634\u0648\u0631\u06cc\u0646\u06cc",
            "\u0628\u0648\u062a\u06cc\u06a9 \u06a9\u06cc\u06a9",
            "\u0634\u06cc\u0631\u06cc\u0646\u06cc \u0641\u0631\u0648\u0634\u06cc",
            "\u0646\u0627\u0646 \u0648 \u0634\u06cc\u0631\u06cc\u0646\u06cc"
    };

    /**
     * Arrays.asList wraps the shared static array rather than copying it. Calling add or remove
     * throws UnsupportedOperationException, and set writes through to the array, which changes
     * what every later call and the error fallback return.
     */
    public static List<String> getOfflineStyles() {
        return Arrays.asList(styles);
    }

    /**
     * The map step sits before onErrorReturn, so a failure inside it also falls back. In RxJava 2
     * a null styles field makes map signal an error, which likewise yields the bundled list.
     * subscribeOn moves the request to an IO thread wherever the caller subscribes.
     */
    public static Observable<List<String>> getStyles() {
        // falls back to the bundled list when the request fails
        return RestClient.getInstance().getGarterioService().getVenueStyles()
                .map(response -> response.styles)
                .onErrorReturn(throwable -> getOfflineStyles())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
