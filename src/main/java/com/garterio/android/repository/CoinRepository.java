/*
 * Fetches the signed-in user's coin history from the remote service and turns each returned coin
 * into a list row for the UI. getCoinHistory runs the request on the io scheduler, unwraps the
 * response's value list, maps each entry through toCoinScoreItem and delivers the whole list on
 * the main thread.
 */
package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.user.Coin;
import com.garterio.android.ui.model.CoinScoreItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class CoinRepository {
    private static final CoinRepository instance = new CoinRepository();
    private final GarterioService service;
    private final UserManager session;

    private CoinRepository() {
        service = RestClient.getInstance().getGarterioService();
        session = UserManager.getInstance();
    }

    public static CoinRepository getInstance() {
        return instance;
    }

    public Single<List<CoinScoreItem>> getCoinHistory() {
        return service.getUserCoinHistory(session.getUserId(), 100, 0)
                .map(coinResponse -> coinResponse.value)
                .flatMap(Observable::fromIterable)
                .map(coin -> toCoinScoreItem(coin))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The date shown is the server's preformatted string, copied as it is rather than parsed.
     */
    private CoinScoreItem toCoinScoreItem(Coin coin) {
        CoinScoreItem item =  new CoinScoreItem();
        item.description = coin.description;
        item.venue = coin.venue;
        item.points = coin.points;
        item.date = coin.formattedDate;
        return item;
    }
}
