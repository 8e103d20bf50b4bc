package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.like.LikeBody;
import com.garterio.android.network.model.like.LikeResponse;

import g.b.k_2;

/**
 * Thin singleton over the service's like endpoints; adding sends a body, removing passes only the
 * comment id.
 */
public class LikeRepository {

    private static final LikeRepository instance = new LikeRepository();

    private final GarterioService service = RestClient.getInstance().getGarterioService();

    private LikeRepository() {
    }

    public static LikeRepository getInstance() {

        return instance;
    }


    public k_2<LikeResponse> postDislike(String commentId) {

        return service.dislike(new LikeBody(commentId));
    }

    public k_2<LikeResponse> postLike(String commentId) {

        return service.like(new LikeBody(commentId));
    }

    public k_2<LikeResponse> removeDislike(String commentId) {

        return service.unDislike(commentId);

    }

    public k_2<LikeResponse> removeLike(String commentId) {
        return service.unlike(commentId);
    }
}
