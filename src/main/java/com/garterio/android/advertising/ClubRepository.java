/*
 * Turns club data from the repository-package data source into UI models: provider cards, category
 * items, score-board tables and the member profile. Each public method takes a data-source stream,
 * converts every response item through a private converter, subscribes on the io scheduler and
 * delivers on the Android main thread. The single shared instance keeps the first mapped profile
 * in memory and returns it on later calls. getProviderCards chooses between the promotion list and
 * a category search by whether the query is empty.
 */
package com.garterio.android.advertising;

import android.text.TextUtils;

import com.garterio.android.network.model.club.ClubProfileCardTransaction;
import com.garterio.android.network.model.club.ClubProvider;
import com.garterio.android.network.model.club.ClubProviderCategory;
import com.garterio.android.network.model.club.LeaderBoard;
import com.garterio.android.network.model.club.UserBankCards;
import com.garterio.android.ui.model.ScoreBoardCategory;
import com.garterio.android.ui.model.ScoreBoardItem;
import com.garterio.android.ui.model.ScoreBoardTable;
import com.garterio.android.ui.model.TransactionItem;
import com.garterio.android.ui.model.club.ClubItem;
import com.garterio.android.ui.model.club.ClubProfile;
import com.garterio.android.ui.model.club.ClubProviderCardItem;
import com.garterio.android.ui.model.club.UserClubCard;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClubRepository {

    private static final ClubRepository instance = new ClubRepository();
    /**
     * Data source in the repository package; its class has the same simple name as this one, hence
     * the qualified type.
     */
    private com.garterio.android.repository.ClubRepository clubDataSource;

    /**
     * Set by the first getClubProfile mapping that completes and read at the start of each later
     * call; nothing in this class resets it.
     */
    private ClubProfile clubProfile;

    private ClubRepository() {
        clubDataSource = com.garterio.android.repository.ClubRepository.getInstance();
    }

    public static ClubRepository getInstance() {
        return instance;
    }

    /**
     * Address and information are copied only when non-null, so the card keeps its own defaults
     * for null fields.
     */
    private ClubProviderCardItem toProviderCardItem(ClubProvider clubProvider) {
        ClubProviderCardItem clubProviderCardItem = new ClubProviderCardItem();
        clubProviderCardItem.providerId = clubProvider.providerId;
        clubProviderCardItem.venueId = clubProvider.venueId;
        clubProviderCardItem.title = clubProvider.name;
        clubProviderCardItem.description = clubProvider.discountInfo;
        // The percent is shown as its plain string form, e.g. 15 becomes "15"; getAllProviderCards
        // later blanks it for promotion cards.
        clubProviderCardItem.discount = String.valueOf(clubProvider.discountPercent);
        clubProviderCardItem.imageUrl = clubProvider.logoImage;

        if (clubProvider.address != null)
            clubProviderCardItem.address = clubProvider.address;

        if (clubProvider.information != null)
            clubProviderCardItem.information = clubProvider.information;

        // A coordinate of exactly 0 on either axis counts as missing: latitude 35.7 with longitude
        // 0 leaves location unset, while 35.7 with 51.4 builds a LatLng.
        if (clubProvider.latitude != 0 && clubProvider.longitude != 0) {
            clubProviderCardItem.location = new LatLng(clubProvider.latitude, clubProvider.longitude);
        }
        return clubProviderCardItem;
    }

    /**
     * The counter is the provider count as text, e.g. 12 becomes "12"; categoryId is used
     * directly, so a null id fails the stream at the replace call.
     */
    private ClubItem toClubItem(ClubProviderCategory clubProviderCategory) {
        ClubItem clubItem = new ClubItem();
        clubItem.title = clubProviderCategory.name;
        // the empty GUID is turned into an empty id
        clubItem.id = clubProviderCategory.categoryId.replace("00000000-0000-0000-0000-000000000000", "");
        clubItem.imageUrl = clubProviderCategory.image;
        clubItem.counter = String.valueOf(clubProviderCategory.providerCount);

        return clubItem;
    }

    /**
     * A null list yields a category holding only the title and an empty item list instead of
     * failing; items keep the response order.
     */
    private ScoreBoardCategory toScoreBoardCategory(List<LeaderBoard> leaderBoardList, String title) {
        ScoreBoardCategory scoreBoardCategory = new ScoreBoardCategory();
        scoreBoardCategory.name = title;
        scoreBoardCategory.scoreBoardItems = new ArrayList<>();

        if (leaderBoardList != null)
            for (LeaderBoard leaderBoard : leaderBoardList) {
                ScoreBoardItem scoreBoardItem = new ScoreBoardItem();
                scoreBoardItem.userName = leaderBoard.fullName;
                scoreBoardItem.userScore = leaderBoard.sumPoint;

                scoreBoardCategory.scoreBoardItems.add(scoreBoardItem);
            }

        return scoreBoardCategory;
    }

    /**
     * Builds a table with exactly two categories in fixed order: first the all-time top list, then
     * the last-seven-days list, each under a fixed title.
     */
    public Observable<ScoreBoardTable> getScoreBoard() {
        return clubDataSource.getClubLeaderBoard()
                .map(clubScoreBoardResponse -> {
                    ScoreBoardTable scoreBoardTable = new ScoreBoardTable();
                    scoreBoardTable.scoreBoardCategories = new ArrayList<>();

                    ScoreBoardCategory thisMonth = toScoreBoardCategory(clubScoreBoardResponse.top30OffAllTime, "\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u0627\u0645\u062a\u06cc\u0627\u0632\u0647\u0627");
                    scoreBoardTable.scoreBoardCategories.add(thisMonth);

                    ScoreBoardCategory lastWeek = toScoreBoardCategory(clubScoreBoardResponse.top30lastSevenDays, "\u0628\u0631\u062a\u0631\u06cc\u0646 \u0647\u0627\u06cc \u0647\u0641\u062a\u0647");
                    scoreBoardTable.scoreBoardCategories.add(lastWeek);

                    return scoreBoardTable;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The cache is checked when the method is called, not on subscription, so two calls made
     * before the first response arrives both go to the network and the later result replaces the
     * cached one.
     */
    public Observable<ClubProfile> getClubProfile() {
        if (clubProfile != null)
            return Observable.just(clubProfile);

        return clubDataSource.getClubProfile()
                .map(clubProfileResponse -> {
                    ClubProfile clubProfile = new ClubProfile();

                    // A null lastName becomes empty, so firstName "A" with no last name gives "A "
                    // with the trailing space kept.
                    clubProfile.CardUserName = clubProfileResponse.firstName + " " + (clubProfileResponse.lastName == null ? "" : clubProfileResponse.lastName);
                    clubProfile.profileImageUrl = clubProfileResponse.profileImage;
                    clubProfile.RemainingTime = clubProfileResponse.remainingSubscriptionDays;
                    clubProfile.CurrentPoint = String.valueOf(clubProfileResponse.point);
                    clubProfile.requiredPointToNextLevel = String.valueOf(clubProfileResponse.requiredPointToNextLevel);

                    // Without cards in the response the list stays unassigned rather than becoming
                    // an empty list.
                    if (clubProfileResponse.userBankCards != null) {
                        clubProfile.userClubCardList = new ArrayList<>();

                        for (int i = 0; i < clubProfileResponse.userBankCards.size(); i++) {
                            UserBankCards userBankCards = clubProfileResponse.userBankCards.get(i);
                            UserClubCard userClubCard = new UserClubCard();
                            // Each status is a fixed label, the 1-based position and one of two
                            // fixed words chosen by isEnabled; the card at index 0 is labelled 1.
                            userClubCard.cardStatus = "\u06a9\u0627\u0631\u062a " + (i + 1) + ": " + (userBankCards.isEnabled ? "\u0641\u0639\u0627\u0644" : "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644");
                            userClubCard.cardNumber = userBankCards.cardnumber;

                            clubProfile.userClubCardList.add(userClubCard);
                        }
                    }

                    // Null transactions leave the field unassigned; otherwise price is the amount
                    // followed by a space and a fixed unit word, e.g. 5000 gives "5000 " plus the
                    // unit, and score is the point count with a fixed word.
                    if (clubProfileResponse.clubProfileCardTransaction != null) {
                        clubProfile.transactions = new ArrayList<>();

                        for (ClubProfileCardTransaction clubProfileCardTransaction : clubProfileResponse.clubProfileCardTransaction) {
                            TransactionItem transactionItem = new TransactionItem();
                            transactionItem.title = clubProfileCardTransaction.name;
                            transactionItem.description = clubProfileCardTransaction.date;
                            transactionItem.price = String.valueOf(clubProfileCardTransaction.amount) + " " + "\u062a\u0648\u0645\u0627\u0646";
                            transactionItem.score = clubProfileCardTransaction.point + " " + "\u0627\u0645\u062a\u06cc\u0627\u0632";
                            clubProfile.transactions.add(transactionItem);
                        }
                    }

                    // Stores the mapped profile so later calls return it without a network
                    // request.
                    this.clubProfile = clubProfile;

                    return clubProfile;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Promotion cards start from the offer's provider card, then offer fields override it:
     * remaining days as text, the title as description only when non-empty, the title always as
     * clubOfferDescription, and the discount blanked. The filter drops null responses before
     * flattening.
     */
    public Single<List<ClubProviderCardItem>> getAllProviderCards() {
        return clubDataSource.getClubPromotions().filter(clubProviderResponses -> clubProviderResponses != null)
                .flatMap(Observable::fromIterable)
                .map(clubOfferResponse -> {
                    ClubProviderCardItem clubProviderCardItem = toProviderCardItem(clubOfferResponse.provider);
                    clubProviderCardItem.DayRemaining = String.valueOf(clubOfferResponse.daysRemained);

                    // A blank title keeps the provider's discountInfo as the description, while
                    // clubOfferDescription below still takes the blank title.
                    if (!TextUtils.isEmpty(clubOfferResponse.title))
                        clubProviderCardItem.description = clubOfferResponse.title;

                    clubProviderCardItem.clubOfferDescription = clubOfferResponse.title;
                    clubProviderCardItem.discount = "";

                    return clubProviderCardItem;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ClubProviderCardItem>> getProviderCards(String query) {
        // A null or empty query lists all promotions; anything else is passed as the category
        // argument of the provider search.
        return TextUtils.isEmpty(query) ? getAllProviderCards() : searchProviderCards(query);
    }

    /**
     * Each provider maps straight to a card, so search results keep the discount percent and
     * discountInfo that promotion cards override.
     */
    public Single<List<ClubProviderCardItem>> searchProviderCards(String query) {
        return clubDataSource.getClubProvidersByCategory(query)
                .filter(clubProviderResponses -> clubProviderResponses != null)
                .flatMap(Observable::fromIterable)
                .map(this::toProviderCardItem)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Items are sorted by id in ascending String order, so the emptied id comes first, e.g. ""
     * precedes "1a".
     */
    public Single<List<ClubItem>> getClubCategories() {
        return clubDataSource.getClubProvidersCategories()
                .flatMap(Observable::fromIterable)
                .map(this::toClubItem)
                .toSortedList((t1, t2) -> t1.id.compareTo(t2.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
