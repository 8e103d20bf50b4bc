/*
 * Comment data: an integer star value per string key, free text, and a set of integer answers per
 * string key.
 */
package com.garterio.android.ui.model.venue.rating;

import java.util.HashMap;
import java.util.Set;

public class MemberCommentItem {

    public HashMap<String,Integer> starRating;
    public String text;
    public HashMap<String , Set<Integer>> complementaryQuestions;
}
