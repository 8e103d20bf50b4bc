/*
 * Holds two leader board lists, one for the last seven days and one for all time.
 */
package com.garterio.android.network.model.club;

import java.util.List;

public class ClubLeaderBoardResponse {
    public List<LeaderBoard> top30lastSevenDays;
    public List<LeaderBoard> top30OffAllTime;
}
