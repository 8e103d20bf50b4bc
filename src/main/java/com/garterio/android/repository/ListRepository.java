/*
 * Wraps the remote calls for venue lists: creating, editing and deleting lists, following them,
 * adding or removing venues, and reading lists of several kinds. Most calls use the signed-in
 * user's id from the session. None of them applies schedulers, so callers choose the threads.
 * getListsWithVenueFlag combines two of the reads to mark which of the user's lists already hold a
 * venue.
 */
package com.garterio.android.repository;

import android.text.TextUtils;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.lists.CreateListBody;
import com.garterio.android.network.model.lists.UsersAutomaticListDetailResponse;
import com.garterio.android.network.model.lists.UsersListDetailResponse;
import com.garterio.android.network.model.lists.UsersListResponse;
import com.garterio.android.network.model.venue.VenueListCard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ListRepository {
    private static final ListRepository instance = new ListRepository();
    private GarterioService service;
    private final UserManager session;

    private ListRepository() {
        service = RestClient.getInstance().getGarterioService();
        session = UserManager.getInstance();
    }

    public static ListRepository getInstance() {
        return instance;
    }

    public Observable<Object> addVenueToList(String listId, String venueId) {
        return service.addVenueToUserList(session.getUserId(), listId, venueId);
    }

    /**
     * The name becomes the body's title; updateList builds the same body shape for an existing
     * list.
     */
    public Observable<Object> createList(String name, String description) {
        CreateListBody body = new CreateListBody();
        body.title = name;
        body.description = description;

        return service.createListForCurrentUser(session.getUserId(), body);
    }

    public Observable<Object> deleteList(String listId) {
        return service.deleteUserList(session.getUserId(), listId);
    }

    public Observable<Object> followList(String listId) {
        return service.followList(session.getUserId(), listId);
    }

    public Observable<UsersListDetailResponse> getListDetails(String listId, String forUserId) {
        // A null or empty forUserId reads the signed-in user's list.
        String userId = TextUtils.isEmpty(forUserId) ? session.getUserId() : forUserId;

        return service.getCurrentUserListDetails(userId, listId, 100, 0);
    }

    public Observable<UsersAutomaticListDetailResponse> getAutomaticListDetails(String listId) {
        return service.getGarterioAutomaticListDetails(listId, 100, 0);
    }

    public Observable<UsersListResponse> getGarterioLists() {
        return service.getGarterioLists(100, 0);
    }

    public Observable<UsersListResponse> getListsContainingVenue(String venueId) {
        // Builds a filter expression from the venue id, so "v1" becomes venueId eq 'v1'.
        String query = String.format("venueId eq '%s'", venueId);
        return service.getListsContainsVenue(session.getUserId(), 1000, query);
    }

    public Observable<List<VenueListCard>> getSpecialLists() {
        return service.getSpecialLists(100, 0);
    }

    public Observable<List<VenueListCard>> getTopFollowedLists() {
        return service.getTopFollowedLists(session.getUserId(), 100, 0);
    }

    public Observable<UsersListResponse> getUserFollowedLists() {
        return service.getUserFollowedLists(session.getUserId(), 100, 0);
    }

    public Observable<UsersListResponse> getCurrentUserLists(String userId) {
        // A null or empty id falls back to the signed-in user, which getListsWithVenueFlag relies
        // on when it passes null.
        String id = TextUtils.isEmpty(userId) ? session.getUserId() : userId;
        return service.getCurrentUserLists(id, 100, 0);
    }

    public Observable<Object> removeVenueFromList(String listId, String venueId) {
        return service.removeVenueFromUserList(session.getUserId(), listId, venueId);
    }

    public Observable<Object> unfollowList(String listId) {
        return  service.unfollowList(session.getUserId(), listId);
    }

    public Observable<Object> updateList(String listId, String name, String description) {
        CreateListBody body = new CreateListBody();
        body.title = name;
        body.description = description;

        return service.updateUserList(session.getUserId(), listId, body);
    }

    /**
     * Zips the user's own lists with the lists that contain the venue and sets isVenueInList where
     * the ids match. Returns an empty list when the user has no lists.
     */
    public Observable<List<VenueListCard>> getListsWithVenueFlag(String venueId) {
        // zip waits for one response from each request and pairs them; if either request fails,
        // the combined stream fails as well.
        return Observable.zip(getCurrentUserLists(null), getListsContainingVenue(venueId), (currentResponse, containingResponse) -> {
            // If either value list is null, no flags are set, but the user's own lists are still
            // returned when present.
            if (currentResponse.value != null && containingResponse.value != null) {
                for (VenueListCard item : currentResponse.value) {
                    for (VenueListCard containingItem : containingResponse.value) {
                        // Each of the user's lists is checked against every containing list. For
                        // lists a, b and c with only b containing the venue, b gets the flag and a
                        // and c keep their current value.
                        if (item.id.equals(containingItem.id)) {
                            item.isVenueInList = true;
                        }
                    }
                }
            }

            return currentResponse.value != null ? currentResponse.value : new ArrayList<VenueListCard>();
        });
    }
}
