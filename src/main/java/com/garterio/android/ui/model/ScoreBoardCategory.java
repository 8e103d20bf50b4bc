/*
 * Named group of score entries, between ScoreBoardTable and ScoreBoardItem.
 */
package com.garterio.android.ui.model;

import java.util.List;

public class ScoreBoardCategory {

    public String id;
    public String name;
    public List<ScoreBoardItem> scoreBoardItems;
}
