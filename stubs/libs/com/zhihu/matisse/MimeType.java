/*
 * Stand-in for Matisse's MimeType (com.zhihu.matisse.MimeType, not served by any registry): the
 * image types it picks, and of(...) to make the set.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Only JPEG and PNG; Matisse also has GIF, WEBP and video types.
     */
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
