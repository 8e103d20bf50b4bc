/*
 * One page of activity stream entries, with pagination fields inherited from BasePaginationModel.
 */
package com.garterio.android.network.model.notification;

import com.garterio.android.network.model.BasePaginationModel;

import java.util.List;

public class NotificationResponse extends BasePaginationModel {
    public List<ActivityStream> value;
}
