/*
 * A single shared CommentsAdapter click listener that overrides nothing, for callers needing no
 * click handling.
 */
package com.garterio.android.ui.activity;

import com.garterio.android.ui.adapter.CommentsAdapter;

public final class NoOpCommentsListener implements CommentsAdapter.CommentClickListener {
    public static final NoOpCommentsListener INSTANCE = new NoOpCommentsListener();
    private NoOpCommentsListener(){}
}
