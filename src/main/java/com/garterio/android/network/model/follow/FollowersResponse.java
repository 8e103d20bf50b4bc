/*
 * One page of followers: the pagination fields come from BasePaginationModel, and the entries are
 * in value.
 */
package com.garterio.android.network.model.follow;

import com.garterio.android.network.model.BasePaginationModel;

import java.util.List;

public class FollowersResponse extends BasePaginationModel {
    public List<Follower> value;
}
