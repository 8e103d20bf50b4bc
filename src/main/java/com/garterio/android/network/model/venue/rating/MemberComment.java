/*
 * Groups a comment's text with two lists of key/value answers: star ratings and complementary
 * questions.
 */
package com.garterio.android.network.model.venue.rating;

import java.util.List;

public class MemberComment {
    public String text;
    public List<CommentAnswer> starRating;
    public List<CommentAnswer> complementaryQuestions;
}
