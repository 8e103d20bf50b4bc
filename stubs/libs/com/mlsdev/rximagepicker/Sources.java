/*
 * Stand-in for RxImagePicker's Sources (com.mlsdev.rximagepicker.Sources, not served by any
 * registry): where the image comes from.
 */
package com.mlsdev.rximagepicker;

public enum Sources {
    /**
     * Only CAMERA here; the library also offers GALLERY.
     */
    CAMERA
}
