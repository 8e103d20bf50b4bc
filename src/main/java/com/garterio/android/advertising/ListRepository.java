/*
 * Builds the list models the UI shows, from venue lists fetched through the repository-package
 * data source and from three built-in lists made locally. Fetch methods flatten the response,
 * convert each card with toItemList, apply a per-screen stream step, and gather the results on the
 * io scheduler, delivering on the main thread. Follow and unfollow requests are subscribed here,
 * kept per list id in pendingRequests, and report their state through LoadingCallback. Venue
 * membership, editing, creation and deletion pass straight through to the data source with the
 * same threading.
 */
package com.garterio.android.advertising;

import android.content.Context;
import android.text.TextUtils;

import com.garterio.R;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.network.model.venue.VenueListCard;
import com.garterio.android.repository.DisposableHolder;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.VenueCard;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListRepository {

    private static final ListRepository instance = new ListRepository();
    /**
     * One holder per list id; entries are only ever added, so an id keeps its holder after its
     * request ends.
     */
    private final HashMap<String, DisposableHolder> pendingRequests = new HashMap<>();
    private com.garterio.android.repository.ListRepository dataSource;

    private ListRepository() {
        dataSource = com.garterio.android.repository.ListRepository.getInstance();
    }

    public static ListRepository getInstance() {
        return instance;
    }

    private static String getDrawableUri(String resName) {
        return SessionUtils.buildResourceUri("drawable", resName).toString();
    }

    /**
     * equals is called on the fixed id, so a null listId gives false.
     */
    public static boolean isFavoritesList(String listId) {
        return getFavoritesListId().equals(listId);
    }

    public static String getFavoritesListId() {
        return "763d1cec-2cd3-4f3e-829b-dcd7cfdd5f0c";
    }

    /**
     * The built-in lists set no id, so unless ItemList supplies one by default, loadListDetail
     * fetches them as automatic lists by their url, here "top-week".
     */
    public static ItemList createTopWeekList(Context context) {
        ItemList topWeek = new ItemList();
        topWeek.title = context.getString(R.string.best_of_week);
        topWeek.imageUrl1 = getDrawableUri("garterio_trending");
        topWeek.imageIconWhite = R.drawable.ic_best_white;
        topWeek.imageIconGray = R.drawable.ic_best_gray;
        topWeek.url = "top-week";
        topWeek.viewType = 0;
        return topWeek;
    }

    public static ItemList createOffersList(Context context) {
        ItemList offers = new ItemList();
        offers.title = context.getString(R.string.discounts);
        offers.imageUrl1 = getDrawableUri("garterio_offers");
        offers.imageIconWhite = R.drawable.ic_offer_white;

        offers.url = "offers";
        offers.viewType = 0;
        offers.imageIconGray = R.drawable.ic_offer_gray;

        return offers;
    }

    public static ItemList createClubList(Context context) {
        ItemList clubList = new ItemList();
        clubList.title = context.getString(R.string.club_members);
        clubList.imageUrl1 = getDrawableUri("garterio_club");
        clubList.imageIconWhite = R.drawable.ic_verified_white;

        clubList.viewType = 0;
        clubList.imageIconGray = R.drawable.ic_verified_gray;

        clubList.url = "club";

        return clubList;
    }

    /**
     * hasCreator is true only when memberUserId is non-empty; counts are stored as text, e.g. 7
     * followers becomes "7".
     */
    private ItemList toItemList(VenueListCard venueListCard) {
        ItemList itemList = new ItemList();
        itemList.id = venueListCard.id;
        itemList.creatorGender = venueListCard.gender;
        itemList.title = venueListCard.title;
        itemList.creatorUserId = venueListCard.memberUserId;
        itemList.creatorUserName = venueListCard.creator;
        itemList.listType = venueListCard.listType;
        itemList.hasCreator = !TextUtils.isEmpty(itemList.creatorUserId);
        itemList.isFollowed = venueListCard.isFollowed;
        itemList.creatorProfileImageUrl = venueListCard.creatorProfileImage;
        itemList.followers = String.valueOf(venueListCard.followerCount);
        itemList.totalVenues = String.valueOf(venueListCard.totalVenues);

        // missing thumbnails are left unset
        try {
            // The first missing index stops the copying: null thumbnails set none, and two
            // thumbnails set imageUrl1 and imageUrl2 but leave imageUrl3 as it was.
            itemList.imageUrl1 = venueListCard.thumbnails.get(0);
            itemList.imageUrl2 = venueListCard.thumbnails.get(1);
            itemList.imageUrl3 = venueListCard.thumbnails.get(2);
        } catch (Exception e) {
        }

        // listType must not be null, since switching on a null enum throws NullPointerException;
        // any value other than these four leaves both icons unset.
        switch (venueListCard.listType) {
            case GeneralList:
                itemList.imageIconWhite = R.drawable.ic_list_view_white;
                itemList.imageIconGray = R.drawable.ic_list_view_gray;
                break;
            case Favorites:
                itemList.imageIconWhite = R.drawable.ic_heart_white_png;
                itemList.imageIconGray = R.drawable.ic_heart_gray_png;
                break;
            case PlacesIWantToGo:
                itemList.imageIconWhite = R.drawable.ic_restaurant02_white;
                itemList.imageIconGray = R.drawable.ic_restaurant02_gray;
                break;
            case PlacesIHaveBeenTo:
                itemList.imageIconWhite = R.drawable.ic_location_white_png;
                itemList.imageIconGray = R.drawable.ic_location_gray;
                break;
        }
        itemList.venueList = toVenueCards(venueListCard.venues);
        itemList.isVenueInList = venueListCard.isVenueInList;

        return itemList;
    }

    /**
     * Each venue goes through VenueRepository.toVenueCard with false as the second argument; null
     * input gives an empty list, never null.
     */
    private List<VenueCard> toVenueCards(List<VenueCompact> venueCompacts) {
        ArrayList<VenueCard> list = new ArrayList<>();

        if (venueCompacts != null)
            for (VenueCompact compact : venueCompacts) {
                VenueCard venueCard = VenueRepository.toVenueCard(compact, false);
                list.add(venueCard);
            }

        return list;
    }

    /**
     * An existing holder for the id is cleared before the new disposable is added, so the holder
     * keeps only the latest request for that list.
     */
    private void cacheRequest(String listId, Disposable disposable) {
        DisposableHolder disposableHolder = pendingRequests.get(listId);
        if (disposableHolder == null) {
            disposableHolder = new DisposableHolder();
        } else {
            disposableHolder.clear();
        }
        disposableHolder.add(disposable);

        pendingRequests.put(listId, disposableHolder);
    }

    /**
     * The callback is given false at the start and on success and true on error, so after a
     * success its last value is false and after an error true; errors are only printed.
     */
    private Disposable startUnfollowRequest(String listId, LoadingCallback loadingCallback) {
        if (loadingCallback != null) {
            loadingCallback.setLoading(false);
        }

        Disposable disposable = dataSource.unfollowList(listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (loadingCallback != null)
                        loadingCallback.setLoading(false);
                }, throwable -> {
                    if (loadingCallback != null)
                        loadingCallback.setLoading(true);
                    throwable.printStackTrace();
                });

        cacheRequest(listId, disposable);

        return disposable;
    }

    /**
     * Mirrors the unfollow path: the callback is given true at the start and on success and false
     * on error, with errors only printed.
     */
    private Disposable startToggleRequest(String listId, LoadingCallback loadingCallback) {
        if (loadingCallback != null) {
            loadingCallback.setLoading(true);
        }

        Disposable disposable = dataSource.followList(listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (loadingCallback != null)
                        loadingCallback.setLoading(true);
                }, throwable -> {
                    if (loadingCallback != null)
                        loadingCallback.setLoading(false);
                    throwable.printStackTrace();
                });

        cacheRequest(listId, disposable);

        return disposable;
    }

    /**
     * joinList adds the venue to the list and leaveList removes it; setListMembership picks one.
     */
    public Observable<Object> joinList(String listId, String venueId) {
        return dataSource.addVenueToList(listId, venueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> setListMembership(String listId, String venueId, boolean join) {
        return join ? joinList(listId, venueId) : leaveList(listId, venueId);
    }

    public Observable<Object> updateListDetails(String listId, String listName, String listDescription) {
        return dataSource.updateList(listId, listName, listDescription)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The key is passed unchanged to the data source, and each converted list then goes through
     * ListItemMapper.
     */
    public Single<List<ItemList>> getLists(String key) {
        return dataSource.getListsWithVenueFlag(key)
                .flatMap(Observable::fromIterable)
                .map(this::toItemList)
                .map(ListItemMapper.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> leaveList(String listId, String venueId) {
        return dataSource.removeVenueFromList(listId, venueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> createList(String title, String description) {
        return dataSource.createList(title, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> deleteList(String listId) {
        return dataSource.deleteList(listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isSelected true unfollows the list and false follows it; the returned disposable is kept
     * only in pendingRequests, not handed to the caller.
     */
    public void requestListUpdate(String listId, boolean isSelected, LoadingCallback loadingCallback) {
        if (isSelected) {
            startUnfollowRequest(listId, loadingCallback);
        } else {
            startToggleRequest(listId, loadingCallback);
        }
    }

    public Observable<ItemList> loadListDetail(ItemList itemList) {
        // Wrapping the list in just and choosing inside flatMap defers the data-source call to
        // subscription time, so it runs on the io scheduler.
        return Observable.just(itemList)
                .flatMap(item -> {
                    // lists without an id are automatic lists addressed by url
                    if (TextUtils.isEmpty(itemList.id)) {
                        // The url path fills and returns the same itemList passed in through
                        // VenueListBinder, while the id path returns a new ItemList built by
                        // toItemList.
                        return dataSource.getAutomaticListDetails(itemList.url)
                                .map(response -> response.value)
                                .map(this::toVenueCards)
                                .map(new VenueListBinder(itemList));
                    } else {
                        return dataSource.getListDetails(itemList.id, itemList.creatorUserId)
                                .map(response -> response.value)
                                .map(this::toItemList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ItemList>> getUserLists(String userIdOrEmpty) {
        // userIdOrEmpty is passed unchanged to the data source.
        return dataSource.getCurrentUserLists(userIdOrEmpty)
                .map(listResponse -> listResponse.value)
                .flatMap(Observable::fromIterable)
                .map(this::toItemList)
                .map(ItemListCreatorClearer.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list on each call, in the order top week, offers, club.
     */
    public List<ItemList> getDefaultLists(Context context) {
        List<ItemList> defaultLists = new ArrayList<>();

        defaultLists.add(createTopWeekList(context));
        defaultLists.add(createOffersList(context));
        defaultLists.add(createClubList(context));

        return defaultLists;
    }

    public Single<List<ItemList>> getHomeLists(Context context) {
        // getDefaultLists runs when this method is called, on the caller's thread, because its
        // result is an argument; the stream emits the three built-in lists first, then the server
        // lists in response order.
        return dataSource.getGarterioLists()
                .map(listResponse -> listResponse.value)
                .flatMap(Observable::fromIterable)
                .map(this::toItemList)
                .map(ItemListLoader.INSTANCE)
                .startWith(getDefaultLists(context))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ItemList>> getFeaturedLists() {
        return dataSource.getSpecialLists()
                .flatMap(Observable::fromIterable)
                .map(this::toItemList)
                .map(ItemListCleaner.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ItemList>> getPopularLists() {
        return dataSource.getTopFollowedLists()
                .flatMap(Observable::fromIterable)
                .map(this::toItemList)
                .map(ItemListSaver.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ItemList>> getFollowedLists() {
        return dataSource.getUserFollowedLists()
                .map(listResponse -> listResponse.value)
                .flatMap(Observable::fromIterable)
                .map(this::toItemList)
                .map(ItemListSorter.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * The per-list steps of the stream functions ItemListLoader, ItemListCleaner, ItemListSaver,
     * ItemListSorter and ItemListRefresher (their original bodies were lost in decompilation):
     * each picks the row layout (viewType, see ItemList.getLayoutRes) of the screen that shows
     * the lists. Own lists keep viewType 0 and stay editable.
     */
    static void prepareHomeList(ItemList itemList) {
        // Garterio's lists are shown with the built-in default lists, in the same row.
        itemList.viewType = 0;
        // The built-in lists from getDefaultLists never set isEditable; only this step marks
        // server lists as not editable.
        itemList.isEditable = false;
    }

    /**
     * Featured lists use row type 2 and are the only ones here marked with specialItem.
     */
    static void prepareFeaturedList(ItemList itemList) {
        itemList.viewType = 2;
        itemList.specialItem = true;
        itemList.isEditable = false;
    }

    /**
     * Same row type as featured lists, but specialItem stays unset.
     */
    static void prepareOtherUsersList(ItemList itemList) {
        // Lists of other users: the row shows followers, venue count and the creator's avatar.
        itemList.viewType = 2;
        itemList.isEditable = false;
    }

    /**
     * Called once on the caller's thread when a follow or unfollow request starts and once more on
     * the main thread when it finishes or fails.
     */
    public interface LoadingCallback {
        void setLoading(boolean loading);
    }
}
