/*
 * Stand-in for RxImagePicker's Sources (com.mlsdev.rximagepicker.Sources, not served by any
 * registry), under the obfuscated name the app calls: where the image comes from.
 */
package e.g.a;

public enum c_2 {
    CAMERA
}
