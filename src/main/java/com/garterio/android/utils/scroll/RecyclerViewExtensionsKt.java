/*
 * Smooth-scrolls a RecyclerView to a position. When a LinearLayoutManager shows the target more
 * than 10 items away, it first jumps near the target. It does nothing when no layout manager is
 * set.
 */
package com.garterio.android.utils.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewExtensionsKt {
    public static final void betterSmoothScrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManagerObj = recyclerView.getLayoutManager();
        if (layoutManagerObj != null) {
            if (layoutManagerObj instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManagerObj).findFirstVisibleItemPosition();
                int diff = firstVisibleItemPosition - position;
                // Jump to within 10 items of the target so the smooth scroll stays short
                int jumpPosition;
                // Example: with first visible item 50 and target 5, diff is 45, so the list jumps
                // to 15 and animates only the last 10 items. With target 100, diff is -50 and the
                // jump goes to 90.
                if (diff > 10) {
                    jumpPosition = position + 10;
                } else if (diff < -10) {
                    jumpPosition = position - 10;
                } else {
                    jumpPosition = firstVisibleItemPosition;
                }
                if (jumpPosition != firstVisibleItemPosition) {
                    layoutManagerObj.scrollToPosition(jumpPosition);
                }
                // Posting defers the smooth scroll until after the jump has been laid out, so the
                // animation starts from the new position.
                recyclerView.post(new Runnable() {
                    @Override
                    public final void run() {
                        recyclerView.smoothScrollToPosition(position);
                    }
                });
            } else {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }
}
