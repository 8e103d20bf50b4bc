/*
 * Stand-in for RxActivityResult (rx_activity_result2.RxActivityResult, not served by any
 * registry): register(app) comes first, on(activity) gives a builder, and its
 * startIntentSender(...) starts the IntentSender for a result through a headless fragment and
 * emits that Result once.
 */
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxActivityResult {
    private static Application application;

    private RxActivityResult() {
    }

    /** Must run before any request, as the app does in onCreate. */
    public static void register(Application app) {
        application = app;
    }

    /** Requests started from this activity. */
    public static <T extends Activity> Builder<T> on(T activity) {
        if (application == null) {
            throw new IllegalStateException("RxActivityResult.register(application) has not been called");
        }
        return new Builder<>(activity);
    }

    public static final class Builder<T extends Activity> {
        private static final String TAG = "rx_activity_result2.ResultFragment";
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntentSender(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) {
            return Observable.create(emitter -> {
                if (!(activity instanceof FragmentActivity)) {
                    emitter.onError(new IllegalStateException("Activity has no fragment host: " + activity));
                    return;
                }
                ResultFragment<T> fragment = new ResultFragment<>();
                fragment.emitter = emitter;
                fragment.intentSender = intentSender;
                fragment.fillInIntent = fillInIntent;
                fragment.flagsMask = flagsMask;
                fragment.flagsValues = flagsValues;
                fragment.extraFlags = extraFlags;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, TAG).commitAllowingStateLoss();
            });
        }
    }

    /** Headless fragment that starts the request once, forwards the result and removes itself. */
    public static class ResultFragment<T extends Activity> extends Fragment {
        private static final int REQUEST_CODE = 4202;

        ObservableEmitter<Result<T>> emitter;
        IntentSender intentSender;
        Intent fillInIntent;
        int flagsMask;
        int flagsValues;
        int extraFlags;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (emitter == null) {
                // recreated by the system without a subscriber: nothing to report to
                finish();
                return;
            }
            try {
                startIntentSenderForResult(intentSender, REQUEST_CODE, fillInIntent, flagsMask, flagsValues, extraFlags, null);
            } catch (IntentSender.SendIntentException e) {
                emitter.onError(e);
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(new Result<>(resultCode));
                emitter.onComplete();
            }
            finish();
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
