/*
 * Adds the list of coin entries to the shared pagination fields.
 */
package com.garterio.android.network.model.user;

import com.garterio.android.network.model.BasePaginationModel;

import java.util.List;

public class CoinResponse extends BasePaginationModel {

    public List<Coin> value ;

}
