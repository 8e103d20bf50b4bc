/*
 * Forwards a user's like and dislike actions on a comment, and their removal, to the shared
 * network service through one eagerly built instance.
 */
package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.like.LikeBody;
import com.garterio.android.network.model.like.LikeResponse;

import io.reactivex.Observable;

public class LikeRepository {

    private static final LikeRepository instance = new LikeRepository();

    private final GarterioService service = RestClient.getInstance().getGarterioService();

    private LikeRepository() {
    }

    public static LikeRepository getInstance() {

        return instance;
    }


    /**
     * Adding a like or dislike wraps the comment id in a LikeBody, while the two removals pass the
     * bare id; no scheduler is set here, so callers choose the threads.
     */
    public Observable<LikeResponse> postDislike(String commentId) {

        return service.dislike(new LikeBody(commentId));
    }

    public Observable<LikeResponse> postLike(String commentId) {

        return service.like(new LikeBody(commentId));
    }

    public Observable<LikeResponse> removeDislike(String commentId) {

        return service.unDislike(commentId);

    }

    public Observable<LikeResponse> removeLike(String commentId) {
        return service.unlike(commentId);
    }
}
