/*
 * Handles following and unfollowing users, reading follower and following lists, and checking
 * phone numbers, gathered once READ_CONTACTS is granted, against accounts on the remote service.
 * follow and unfollow update the UI optimistically: they report the new state to the callback and
 * as a FollowUserEvent on RxBus before the request, repeat it on success and report the old state
 * on failure. Pending requests are tracked per user id in subscriptions. loadContacts stores
 * entries in contactCache by formatted phone and reads them back to fill gaps in the server's
 * answers.
 */
package com.garterio.android.repository;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.garterio.android.GarterioApplication;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.follow.CheckContactsBody;
import com.garterio.android.network.model.follow.FollowBody;
import com.garterio.android.network.model.follow.FollowStatus;
import com.garterio.android.network.model.follow.Follower;
import com.garterio.android.ui.model.ContactItem;
import com.garterio.android.ui.model.event.FollowUserEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.utils.PhoneNumberHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class FollowRepository {
    private static final FollowRepository instance = new FollowRepository();
    private GarterioService service;
    private final UserManager session;
    /**
     * Keyed by phone number after formatPhone, so a lookup must format the server's number the
     * same way. Entries are only ever added here, never removed.
     */
    private final HashMap<String, h.a.a.b> contactCache;
    /**
     * One holder per user id; an existing holder is cleared and reused, so at most one follow or
     * unfollow request per user stays live.
     */
    private final HashMap<String, DisposableHolder> subscriptions;

    private FollowRepository() {
        service = RestClient.getInstance().getGarterioService();
        session = UserManager.getInstance();
        subscriptions = new HashMap<>();
        contactCache = new HashMap<>();
    }

    public static FollowRepository getInstance() {
        return instance;
    }

    public interface FollowCallback {
        void onFollowChanged(boolean chanageTo);
    }

    /**
     * Disposes whatever request is still pending for this user before tracking the new one. After
     * a quick follow and then unfollow, the late follow reply is dropped and cannot overwrite the
     * unfollow state.
     */
    private void replaceSubscription(String userId, Disposable disposable) {
        DisposableHolder holder = subscriptions.get(userId);
        if (holder == null) {
            holder = new DisposableHolder();
        } else {
            holder.clear();
        }

        holder.add(disposable);
        subscriptions.put(userId, holder);
    }

    /**
     * Fires the optimistic false state first and repeats it when the server agrees; on error it
     * flips back to true so the UI returns to its earlier state. Disposing the returned
     * disposable, or starting another call for the same user, stops this reply handling.
     */
    public Disposable unfollow(String userId, FollowCallback callback) {
        if (callback != null) {
            callback.onFollowChanged(false);
        }

        RxBus.getInstance().postEvent(new FollowUserEvent(userId, false));

        Disposable disposable = service.unfollow(new FollowBody(userId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (callback != null) {
                callback.onFollowChanged(false);
            }

            RxBus.getInstance().postEvent(new FollowUserEvent(userId, false));
        }, error -> {
            if (callback != null) {
                callback.onFollowChanged(true);
            }

            RxBus.getInstance().postEvent(new FollowUserEvent(userId, true));

            error.printStackTrace();
        });

        replaceSubscription(userId, disposable);
        return disposable;
    }

    /**
     * Mirror of unfollow with the states swapped: true up front and on success, false on error.
     */
    public Disposable follow(String userId, FollowCallback callback) {
        if (callback != null) {
            callback.onFollowChanged(true);
        }

        RxBus.getInstance().postEvent(new FollowUserEvent(userId, true));
        Disposable disposable = service.follow(new FollowBody(userId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (callback != null) {
                callback.onFollowChanged(true);
            }

            RxBus.getInstance().postEvent(new FollowUserEvent(userId, true));
        }, error -> {
            if (callback != null) {
                callback.onFollowChanged(false);
            }

            RxBus.getInstance().postEvent(new FollowUserEvent(userId, false));
            error.printStackTrace();
        });

        replaceSubscription(userId, disposable);
        return disposable;
    }

    /**
     * isFollowed is the current state, so this toggles it: a followed user is unfollowed and an
     * unfollowed one is followed.
     */
    public void setFollowState(String userId, boolean isFollowed, FollowCallback callback) {
        if (isFollowed) {
            unfollow(userId, callback);
        } else {
            follow(userId, callback);
        }

    }

    /**
     * If READ_CONTACTS is denied, the filter lets nothing through and the Single still succeeds
     * with an empty list. Valid numbers are formatted, cached and sent in batches of 30, so 75
     * numbers make three checkContacts calls of 30, 30 and 15, each on the io scheduler. The
     * replies are merged and turned into ContactItems, then filtered. Account holders come first
     * and people without an account follow, each group sorted by compareNames.
     */
    public Single<List<ContactItem>> loadContacts(Activity activity, boolean showGarterioOnly) {
        return new RxPermissions(activity).request(Manifest.permission.READ_CONTACTS)
                .filter(contactsAllowed -> contactsAllowed)
                .flatMap(contactsAllowed -> h.a.a.c_2.c(GarterioApplication.appContext))
                .flatMap(contacts -> Observable.fromArray(contacts.d().toArray())
                        .map(e -> (String) e)
                        .filter(PhoneNumberHelper::isValidPhone)
                        .map(singlePhone -> PhoneNumberHelper.getInstance(activity).formatPhone(singlePhone))
                        .doOnNext(formattedNumbers -> {})
                        .doOnNext(singlePhone -> contactCache.put(singlePhone, contacts)))
                .buffer(30)
                .flatMap(allPhoneNumbers -> service.checkContacts(new CheckContactsBody(allPhoneNumbers))
                        .subscribeOn(Schedulers.io()))
                .flatMap(Observable::fromIterable)
                .map(contact -> {
                    // The server's number is formatted again to match the cache key written
                    // earlier; an unmatched number gives null and skips the fallbacks below.
                    String formattedPhone = PhoneNumberHelper.getInstance(activity).formatPhone(contact.number);
                    h.a.a.b cachedContact = contactCache.get(formattedPhone);

                    ContactItem item = new ContactItem();
                    item.name = contact.fullName;
                    item.number = formattedPhone;
                    item.id = contact.userId;
                    item.userLevel = contact.userLevel;
                    item.profileImageUrl = contact.profileImage;
                    // A null or empty user id marks a contact without an account. This flag drives
                    // both the showGarterioOnly filter and the sorted group the item lands in.
                    item.hasGarterioAccount = !TextUtils.isEmpty(item.id);

                    // Each listed status sets its matching flag; other statuses and a null list
                    // leave the flags at whatever ContactItem starts with.
                    if (contact.followConditions != null) {
                        for (FollowStatus status : contact.followConditions) {
                            switch (status) {
                                case Invited:
                                    item.isInvited = true;
                                    break;
                                case FollowedYou:
                                    item.followsYou = true;
                                    break;
                                case FollowedByYou:
                                    item.isFollowed = true;
                                    break;
                            }
                        }
                    }

                    // Server data wins: the cached entry only fills a blank name from its b()
                    // value, or a blank image URL from the string form of its e() value.
                    if (cachedContact != null) {
                        if (TextUtils.isEmpty(contact.fullName) && !TextUtils.isEmpty(cachedContact.b())) {
                            item.name = cachedContact.b();
                        }

                        if (TextUtils.isEmpty(item.profileImageUrl) && cachedContact.e() != null) {
                            item.profileImageUrl = cachedContact.e().toString();
                        }
                    }

                    // Drops the current user. When showGarterioOnly is false, only people without
                    // an account are kept; when true, everyone is kept.
                    return item;
                })
                .filter(item -> !session.getUserId().equals(item.id))
                .filter(item -> (!showGarterioOnly && !item.hasGarterioAccount) || showGarterioOnly)
                .toList()
                .flatMap(e ->
                        Observable.concat(Observable.fromIterable(e)
                                .filter(p -> p.hasGarterioAccount)
                                .sorted((p1, p2) -> compareNames(p1.name, p2.name)),
                                Observable.fromIterable(e)
                                        .filter(p -> !p.hasGarterioAccount)
                                        .sorted((p1, p2) -> compareNames(p1.name, p2.name))).toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sorts null names last and compares the rest with String.compareTo, which is case-sensitive.
     * compareNames(null, "Ann") is 1, so the null name sorts after "Ann", and "Zoe" sorts before
     * "adam" because uppercase letters order first.
     */
    private static int compareNames(String a, String b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }

    public Single<List<ContactItem>> getFollowers(String userId) {
        // Only a null userId falls back to the signed-in user; an empty string is passed on as it
        // is.
        String id = userId == null ? session.getUserId() : userId;
        return service.followers(id, 1000, 0)
                .map(followersResponse -> followersResponse.value)
                .flatMap(Observable::fromIterable)
                .map(follower -> toContactItem(follower, false))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ContactItem>> getFollowList(boolean getFollowings, String userId) {
        if (getFollowings) {
            return getFollowings(userId);
        } else {
            return getFollowers(userId);
        }
    }

    public Single<List<ContactItem>> getFollowings(String userId) {
        String id = userId == null ? session.getUserId() : userId;
        return service.followings(id, 1000, 0)
                .map(followingResponse -> followingResponse.value)
                .flatMap(Observable::fromIterable)
                .map(following -> toContactItem(following, true))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * following tells which list the row came from. For a followings row isFollowed is true and
     * followsYou comes from mutualFollow; for a followers row it is the reverse. Every row is
     * marked as having an account.
     */
    private ContactItem toContactItem(Follower follower, boolean following) {
        ContactItem item = new ContactItem();
        item.id = follower.userId;
        item.name = follower.fullName;
        item.profileImageUrl = follower.profileImage;
        item.userLevel = follower.userLevel;
        item.isFollowed = following == true ? true : follower.mutualFollow;
        item.followsYou = following == false ? true : follower.mutualFollow;
        item.hasGarterioAccount = true;
        return item;
    }

    public Single<List<ContactItem>> getTopFollowedUsers() {
        return service.topFollowedUsers(100, 0)
                .map(followersResponse -> followersResponse.value)
                .flatMap(Observable::fromIterable)
                .map(follower -> toContactItem(follower, false))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
