/*
 * Applies like and dislike toggles optimistically: the caller's callback and a bus event get the
 * expected count at once, then a server request runs on the IO scheduler and its result arrives on
 * the main thread. On success the server's count replaces the guess; on failure the caller and bus
 * are told the original state and count again. One eagerly created instance keeps a holder of
 * requests per item key in a map, so a new toggle for an item replaces the one tracked before.
 */
package com.garterio.android.advertising;

import com.garterio.android.repository.DisposableHolder;
import com.garterio.android.repository.LikeRepository;
import com.garterio.android.ui.model.event.DislikeEvent;
import com.garterio.android.ui.model.event.LikeEvent;
import com.garterio.android.ui.model.event.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LikeManager {
    private final LikeRepository venueService;
    /**
     * Built when the class loads, so every caller shares one repository and one map of requests.
     */
    private static final LikeManager INSTANCE = new LikeManager();
    /**
     * Like and dislike requests share this map, so a dislike whose key string matches a pending
     * like clears that like's holder too.
     */
    private final HashMap<String, DisposableHolder> subscriptions;

    private LikeManager() {
        venueService = LikeRepository.getInstance();
        subscriptions = new HashMap<>();
    }

    public static LikeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is the current state, so true means remove; e.g. liked true with 10 likes reports
     * (false, 9) at once and then the server's count.
     */
    public void toggleLike(final String slug, int likeCount, boolean liked, LikeCallback result) {
        if (liked) {
            removeLike(slug, likeCount, result);
        } else {
            addLike(slug, likeCount, result);
        }
    }

    /**
     * Same as toggleLike for dislikes, sending DislikeEvent instead of LikeEvent.
     */
    public void toggleDislike(final String slug, int dislikeCount, boolean disliked, LikeCallback result) {
        if (disliked) {
            removeDislike(slug, dislikeCount, result);
        } else {
            addDislike(slug, dislikeCount, result);
        }
    }

    private Disposable addLike(final String slug, int count, LikeCallback listener) {
        // The callback gets (true, count + 1) before the request starts so the UI can update
        // without waiting for the network.
        increment(true, count, listener);
        RxBus.getInstance().postEvent(new LikeEvent(slug, true, count + 1));
        Disposable d = venueService.postLike(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The server's count wins over the optimistic one, which may differ if others
                    // reacted meanwhile.
                    if (listener != null) listener.onResult(true, res.count);
                    RxBus.getInstance().postEvent(new LikeEvent(slug, true, res.count));
                }, e -> {
                    // On failure the original state and count come back, e.g. 10 shown as 11 and
                    // then restored to 10.
                    if (listener != null) listener.onResult(false, count);
                    RxBus.getInstance().postEvent(new LikeEvent(slug, false, count));
                    e.printStackTrace();

                });
        // Tracked after subscribing, so the request is already underway when an older one for this
        // key is cleared.
        trackSubscription(slug, d);
        return d;
    }

    private Disposable removeLike(final String slug, int count, LikeCallback listener) {
        // The false flag is the new state after removal; the error path below restores it to true.
        decrement(false, count, listener);
        RxBus.getInstance().postEvent(new LikeEvent(slug, false, count - 1));
        Disposable d = venueService.removeLike(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (listener != null) listener.onResult(false, res.count);
                    RxBus.getInstance().postEvent(new LikeEvent(slug, false, res.count));
                }, e -> {
                    if (listener != null) listener.onResult(true, count);
                    RxBus.getInstance().postEvent(new LikeEvent(slug, true, count));
                    e.printStackTrace();
                });
        trackSubscription(slug, d);
        return d;
    }

    private Disposable addDislike(final String id, int count, LikeCallback listener) {
        // The true flag is the new disliked state, passed on as isLiked of the shared callback.
        increment(true, count, listener);
        RxBus.getInstance().postEvent(new DislikeEvent(id, true, count + 1));
        Disposable d = venueService.postDislike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (listener != null) listener.onResult(true, res.count);
                    RxBus.getInstance().postEvent(new DislikeEvent(id, true, res.count));
                }, e -> {
                    if (listener != null) listener.onResult(false, count);
                    RxBus.getInstance().postEvent(new DislikeEvent(id, false, count));
                    e.printStackTrace();

                });
        trackSubscription(id, d);
        return d;
    }

    private Disposable removeDislike(final String id, int count, LikeCallback listener) {
        // Mirrors removeLike: optimistic count - 1, server count on success, original count and
        // state on error.
        decrement(false, count, listener);
        RxBus.getInstance().postEvent(new DislikeEvent(id, false, count - 1));
        Disposable d = venueService.removeDislike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (listener != null) listener.onResult(false, res.count);
                    RxBus.getInstance().postEvent(new DislikeEvent(id, false, res.count));
                }, e -> {
                    if (listener != null) listener.onResult(true, count);
                    RxBus.getInstance().postEvent(new DislikeEvent(id, true, count));
                    e.printStackTrace();
                });
        trackSubscription(id, d);
        return d;
    }

    private void increment(boolean isLiked, int likeCount, LikeCallback observer) {
        // No upper or lower bound is applied; decrement below turns a count of 0 into -1.
        if (observer != null) observer.onResult(isLiked, likeCount + 1);
    }

    private void decrement(boolean isLiked, int likeCount, LikeCallback observer) {
        if (observer != null) observer.onResult(isLiked, likeCount - 1);
    }

    // Clears any earlier request for the same item before tracking the new one
    private void trackSubscription(String id, Disposable subscription) {
        // An existing holder is reused so only the newest request for this key stays tracked.
        DisposableHolder h = subscriptions.get(id);
        if (h == null)
            h = new DisposableHolder();
        else
            h.clear();
        h.add(subscription);
        subscriptions.put(id, h);
    }

    /**
     * Each toggle calls this twice when a listener is given: once with the optimistic value and
     * once with the server or restored value.
     */
    public interface LikeCallback {
        void onResult(boolean isLiked, int likeCount);
    }

}
