/*
 * Stand-in for the expandable layout library that the app calls as n.a.a.a (net.cachapa
 * ExpandableLayout; no registry serves it): a FrameLayout that shows its content when expanded
 * and hides it when collapsed. Starts collapsed. e() = expand, c() = collapse, i() = toggle,
 * g() = isExpanded.
 */
package n.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class a extends FrameLayout {

    private int orientation = LinearLayout.VERTICAL;
    private boolean expanded;

    public a(Context context) {
        this(context, null);
    }

    public a(Context context, AttributeSet attrs) {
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

    /** Expand. */
    public void e() {
        setExpanded(true);
    }

    /** Collapse. */
    public void c() {
        setExpanded(false);
    }

    /** Toggle. */
    public void i() {
        setExpanded(!expanded);
    }

    /** Is expanded. */
    public boolean g() {
        return expanded;
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
        requestLayout();
    }
}
