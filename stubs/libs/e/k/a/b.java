/*
 * Stand-in for Matisse's MimeType (com.zhihu.matisse.MimeType, not served by any registry), under
 * the obfuscated name the app calls: the image types it picks, and of(...) to make the set.
 */
package e.k.a;

import java.util.EnumSet;
import java.util.Set;

public enum b {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    b(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<b> of(b type, b... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
