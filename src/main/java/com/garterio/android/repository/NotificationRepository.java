/*
 * Loads notifications, the activity timeline and a user's activity feed from the remote service,
 * and converts each ActivityStream into a TimelineEvent for display. It also builds the Intent a
 * tapped push notification opens, chosen by a page number and the JSON data sent with it. Reading
 * notifications first marks them all as read, so the list arrives only after that call emits.
 */
package com.garterio.android.repository;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garterio.android.util.AppUtils;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.notification.ActivityStream;
import com.garterio.android.network.model.notification.NotificationCountResponse;
import com.garterio.android.ui.activity.BadgesActivity;
import com.garterio.android.ui.activity.CampaignsHelpActivity;
import com.garterio.android.ui.activity.CheckinCampaignActivity;
import com.garterio.android.ui.activity.LauncherActivity;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.ReviewDetailsActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.model.TimelineEvent;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.VenueType;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

public class NotificationRepository {
    private static final NotificationRepository instance = new NotificationRepository();
    private GarterioService service;
    private final UserManager session;

    private NotificationRepository() {
        service = RestClient.getInstance().getGarterioService();
        session = UserManager.getInstance();
    }

    public static NotificationRepository getInstance() {
        return instance;
    }

    /**
     * goToPage picks the screen, and data supplies ids read with optString, which returns an empty
     * string for a missing key. A null goToPage, or a number with no case such as 10, falls back
     * to LauncherActivity. Every Intent gets FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static Intent createNotificationIntent(Context context, JSONObject data, Integer goToPage) {
        Intent intent = null;
        if (goToPage != null) {
            Log.i("OneSignalExample", "page set with value: " + goToPage);

            switch (goToPage) {
                case 0: //home
                    intent = new Intent(context.getApplicationContext(), MainActivity.class);
                    intent.putExtra("EXTRA_GO_TO_PAGE", 1);
                    break;
                case 1: //badge list
                    intent = BadgesActivity.createBadgesIntent(context.getApplicationContext());
                    break;
                case 2: //venue details
                    String venueId = data.optString("venueID");
                    intent = VenueActivity.newIntent(context.getApplicationContext(), venueId);
                    break;
                case 3: //review details
                    venueId = data.optString("venueID");
                    String reviewId = data.optString("reviewID");
                    String venueName = data.optString("venueName");
                    intent = ReviewDetailsActivity.createIntent(context.getApplicationContext(), reviewId, venueId, venueName);
                    break;
                case 4: //profile
                    String userId = data.optString("targetUserID");
                    intent = ProfileActivity.getProfileIntent(context.getApplicationContext(), userId);
                    break;
                case 5: //list
                    String listId = data.optString("listID");
                    // The list screen receives only the id and creator id; other ItemList fields
                    // keep their defaults.
                    String creatoId = data.optString("listCreatorUserID");
                    ItemList list = new ItemList();
                    list.creatorUserId = creatoId;
                    list.id = listId;

                    intent = ListDetailsActivity.createIntent(list, context.getApplicationContext());
                    break;
                case 6:
                   // Cases 6, 7 and 8 open prebuilt lists from the advertising package's
                   // ListRepository, not from the class of the same name in this package.
                   intent = ListDetailsActivity.createIntent(com.garterio.android.advertising.ListRepository.createTopWeekList(context), context.getApplicationContext());
                    break;
                case 7:
                    intent = ListDetailsActivity.createIntent(com.garterio.android.advertising.ListRepository.createOffersList(context), context.getApplicationContext());
                    break;
                case 8:
                    intent = ListDetailsActivity.createIntent(com.garterio.android.advertising.ListRepository.createClubList(context), context.getApplicationContext());
                    break;
                case 9: //store
                   // The cast needs context to be an Activity; any other context throws
                   // ClassCastException here.
                   intent =  StoreActivity.createIntent((Activity) context, "0");
                    break;
                case 11: //checkin campaign
                    // Cases 11 and 12 pass the given context directly instead of its application
                    // context.
                    intent = CheckinCampaignActivity.createIntent(context);
                    break;
                case 12: //how to use campaign
                    intent = CampaignsHelpActivity.createCampaignsHelpIntent(context);
                    break;
            }
        }

        if (intent == null) {
            intent = new Intent(context.getApplicationContext(), LauncherActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    public Observable<NotificationCountResponse> getNotificationCount() {
        return service.getNotificationCount(session.getUserId());
    }

    /**
     * The page's value list is held back until markAllNotificationsAsRead emits. If that call
     * fails, the whole Single fails. If it completes without emitting, the result is an empty
     * list.
     */
    public Single<List<TimelineEvent>> getNotifications() {
        return service.getNotifications(session.getUserId(), 100, 0)
                .flatMap(notificationResponse ->
                        markAllNotificationsAsRead()
                                .map(o -> notificationResponse.value))
                .flatMap(Observable::fromIterable)
                .map(notification -> toTimelineEvent(notification))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<TimelineEvent>> getTimeline() {
        // Uses the fixed arguments 40 and 0, where the other feeds here use 100 and 0.
        return service.getTimeline(session.getUserId(), 40, 0)
                .map(activityStreamResponse -> activityStreamResponse.value)
                .flatMap(Observable::fromIterable)
                .map(activityStream -> toTimelineEvent(activityStream))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<TimelineEvent>> getUserActivities(String userId) {
        // Only null falls back to the signed-in user; an empty string is sent as it is.
        String id = userId == null ? session.getUserId() : userId;
        return service.getUserActivities(id, 100, 0)
                .map(activityStreamResponse -> activityStreamResponse.value)
                .flatMap(Observable::fromIterable)
                .map(activityStream -> toTimelineEvent(activityStream))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> markAllNotificationsAsRead() {
        return service.setAllNotificationsAsRead(session.getUserId());
    }

    /**
     * Sets the common fields first, then uses three separate try blocks for actor, venue and
     * type-specific data. A null nested object in one block is logged and skipped, and fields set
     * earlier are kept. content.summary is read outside these blocks, so a null content throws out
     * of this method and fails the surrounding stream.
     */
    private TimelineEvent toTimelineEvent(ActivityStream stream) {
        TimelineEvent event = new TimelineEvent();
        event.type = stream.type;
        event.id = stream.activityStreamId;
        event.time = stream.formattedDate;
        event.description = stream.content.summary;

        try {
            if (stream.content.actor != null) {
                event.title = stream.content.actor.name;
                event.userId = stream.content.actor.id;

                if (stream.content.actor.Image != null) {
                    event.imageUrl = stream.content.actor.Image.href;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {
            if (stream.venue != null) {
                event.venueName = stream.venue.name;
                event.venueID = stream.venue.id;
                event.venueRate = AppUtils.formatDecimal(stream.venue.rating);

                // The badge list is rebuilt for each event. A null types list throws inside the
                // try, leaving the list empty while the venue name, id and rating stay set.
                event.venueBadgeResIds = new ArrayList<>();
                for (VenueType type : stream.venue.types) {
                    event.venueBadgeResIds.add(type.getIconGray());
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {
            // A null type throws here and is caught, leaving only the common fields. Each case
            // points id at what the UI acts on: NewReview uses the object's id, LikeReview uses
            // the object's id while reviewID takes the target's id, and ReviewComment uses the
            // target's id. Types without a case keep the fields set above.
            switch (stream.type) {
                case NewReview:
                    event.reviewID = stream.content.object.id;
                    event.id = stream.content.object.id;
                    event.isLiked = stream.reviewLiked;
                    event.isDisliked = stream.reviewDisLiked;
                    event.likeCount = stream.reviewLikesCount;
                    event.dislikeCount = stream.reviewDiskLikesCount;
                    break;

                case LikeReview:
                    event.venueID = stream.content.target.attributedTo.id;
                    event.venueName = stream.content.target.attributedTo.name;
                    event.reviewID = stream.content.target.id;
                    event.id = stream.content.object.id;
                    event.isLiked = stream.reviewLiked;
                    event.isDisliked = stream.reviewDisLiked;
                    event.likeCount = stream.reviewLikesCount;
                    event.dislikeCount = stream.reviewDiskLikesCount;
                    break;

                case ReviewComment:
                    event.reviewID = stream.content.target.id;
                    event.id = stream.content.target.id;
                    event.venueID = stream.content.target.attributedTo.id;
                    event.venueName = stream.content.target.attributedTo.name;
                    break;

                case OverallRating:
                    event.overallRating = stream.selectedRating;
                    break;

                case Checkin:
                    event.id = stream.content.object.id;
                    event.likeCount = stream.checkinLikesCount;
                    event.isLiked = stream.checkedInLiked;
                    break;

                case MagazinePost:
                    event.title = stream.content.object.name;
                    event.description = stream.content.object.summary;
                    // MagazinePost and NewNews replace the actor's title and image with the post's
                    // own. A post without an image throws here, after title and description are
                    // already set.
                    event.imageUrl = stream.content.object.image.href;
                    event.linkUrl = stream.content.object.url;
                    break;

                case NewNews:
                    event.title = stream.content.object.name;
                    event.description = stream.content.object.summary;
                    event.imageUrl = stream.content.object.image.href;
                    event.venueID = stream.content.target.id;
                    break;

                case Badge:
                    event.imageUrl = stream.content.object.image.href;
                    break;

                case ListUpdate:
                    event.title = stream.content.target.name;
                    event.listID = stream.content.target.id;
                    break;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return event;
    }
}
