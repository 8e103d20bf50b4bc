/*
 * Top of the score board model: an id and its categories.
 */
package com.garterio.android.ui.model;

import java.util.List;

public class ScoreBoardTable {

    public String id;
    public List<ScoreBoardCategory> scoreBoardCategories;
}
