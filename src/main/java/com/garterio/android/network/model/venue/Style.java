/*
 * Represents a venue style option that can be marked as selected.
 */
package com.garterio.android.network.model.venue;

import com.garterio.android.utils.ObjectUtils;

public class Style {
    public String id;
    public String name;
    public String venueTypeId;
    public boolean selected;

    /**
     * Two styles are equal when they are the same class and share id, name and selected state.
     * venueTypeId is ignored, and a subclass instance never equals a Style.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (Style.class != o.getClass()) {
            return false;
        }
        Style that = (Style) o;
        return ObjectUtils.equalsNullSafe(this.id, that.id)
                && ObjectUtils.equalsNullSafe(this.name, that.name)
                && ObjectUtils.equal(this.selected, that.selected);
    }
}
