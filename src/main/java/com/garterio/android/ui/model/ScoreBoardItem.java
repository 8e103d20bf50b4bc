/*
 * One score entry: an id, a user name and an integer score.
 */
package com.garterio.android.ui.model;

public class ScoreBoardItem {

    public String id;
    public String userName;
    public int userScore;
}
