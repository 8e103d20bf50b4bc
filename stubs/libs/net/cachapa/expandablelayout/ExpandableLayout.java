/*
 * Stand-in for ExpandableLayout (net.cachapa.expandablelayout; no registry serves it): a
 * FrameLayout that shows its content when expanded and hides it when collapsed. Starts collapsed.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ExpandableLayout extends FrameLayout {

    private int orientation = LinearLayout.VERTICAL;
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL: the direction the content opens in. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        // Shows or hides at once; the library animates the size unless told not to.
        setVisibility(expand ? VISIBLE : GONE);
        requestLayout();
    }
}
