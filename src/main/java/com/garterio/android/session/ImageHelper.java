/*
 * Prepares images for upload and lets the user choose a source for them. compressImage decodes a
 * file twice, once for its size and once downsampled by a power of two, turns it upright with
 * rotateBitmapByExif, and writes it as JPEG to app-private storage, returning the new path.
 * showPickerDialog offers camera or gallery. The camera choice delivers a Uri to the given
 * callback through RxImagePicker. The gallery choice runs requestStoragePermission, which opens
 * the Matisse picker, whose result arrives through onActivityResult under requestCode.
 */
package com.garterio.android.session;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garterio.R;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;


import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();

    private ImageHelper() {
    }

    /**
     * Any failure, such as a missing file or an image that cannot be decoded, leaves as the
     * original exception through sneakyThrow, including checked ones.
     */
    public static final String compressImage(Context context, String imagePath) {
        try {
            int scale;
            File f = new File(imagePath);

            //decode image size
            InputStream is = new FileInputStream(f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight and allocates no pixels, which is why
            // the stream is opened a second time for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            int MAX_SIZE = 1024;
            int IMG_W = options.outWidth, IMG_H = options.outHeight;
            if (IMG_H > MAX_SIZE || IMG_W > MAX_SIZE) {
                // scale is 2 raised to the rounded number of halvings that bring the longer side
                // down to 1024. For a 4000x3000 photo, sc is 0.256 and log(0.256)/log(0.5) is
                // about 1.97, which rounds to 2, so scale is 4 and the decode is 1000x750.
                // Rounding can leave a side above 1024: at 1400 px the ratio is about 0.45, which
                // rounds to 0, so scale is 1.
                double sc = MAX_SIZE / (double) Math.max(IMG_H, IMG_W);
                scale = (int) Math.pow(2, Math.round(Math.log(sc) / Math.log(0.5)));
            } else
                scale = 1;

            Bitmap bmp;

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            is = new FileInputStream(f);
            bmp = BitmapFactory.decodeStream(is, null, o2);
            is.close();

            // decodeStream ignores EXIF orientation, so the rotation is applied here. If EXIF
            // cannot be read, the bitmap comes back unrotated.
            bmp = INSTANCE.rotateBitmapByExif(f, bmp);

            // The output name is the input file name with a _resized prefix. MODE_PRIVATE replaces
            // any earlier file, so inputs with the same name overwrite one another.
            String newPath = "_resized" + f.getName();

            OutputStream os = context.openFileOutput(newPath, Context.MODE_PRIVATE);
            if (bmp == null) {
                throw new NullPointerException();
            }
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
            StringBuilder sb = new StringBuilder(context.getFilesDir().toString());
            sb.append("/");
            sb.append(newPath);
            imagePath = sb.toString();
            os.close();
            return imagePath;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * source must be a FragmentActivity, or a Fragment attached to one. Anything else, including a
     * detached fragment, throws NullPointerException. Only the camera path uses callback, and only
     * the gallery path uses maxSelectable and requestCode.
     */
    public static final void showPickerDialog(Object source, int maxSelectable, int requestCode,
                                              Consumer<Uri> callback) {
        FragmentActivity activity = null;
        Fragment fragment = null;

        if (source instanceof FragmentActivity) {
            activity = (FragmentActivity) source;
        } else if (source instanceof Fragment) {
            fragment = (Fragment) source;
            activity = fragment.getActivity();
        }

        if (activity == null) {
            throw new NullPointerException();
        }
        final FragmentActivity hostActivity = activity;
        final Fragment hostFragment = fragment;

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        String[] items = new String[2];
        items[0] = hostActivity.getString(R.string.camera);

        items[1] = hostActivity.getString(R.string.gallery);
        // which is the index of the tapped item: 0 is camera and 1 is gallery. When there is a
        // fragment, it is passed on so that Matisse delivers the result to it rather than to the
        // activity.
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    ImageHelper.INSTANCE.requestCameraPermission(hostActivity.getSupportFragmentManager(), callback);
                    break;
                case 1:
                    if (hostFragment != null) {
                        ImageHelper.INSTANCE.requestStoragePermission(hostFragment, requestCode, maxSelectable);
                        break;
                    } else {
                        ImageHelper.INSTANCE.requestStoragePermission(hostActivity, requestCode, maxSelectable);
                        break;
                    }
            }
        });

        builder.create().show();
    }

    @SuppressLint("CheckResult")
    public final void requestCameraPermission(FragmentManager context, Consumer<Uri> callback) {
        // Each Uri that RxImagePicker emits goes straight to callback. The returned Disposable is
        // dropped, which is why CheckResult is suppressed.
        RxImagePicker.Companion.with(context)
                .requestImage(Sources.CAMERA)
                .subscribe(callback);
    }

    public final void requestStoragePermission(final Object fragmentOrActivity, final int requestCode, final int maxSelectable) {
        Activity activity;
        Fragment fragment;

        if (fragmentOrActivity instanceof Activity) {
            activity = (Activity) fragmentOrActivity;
            fragment = null;
        } else if (fragmentOrActivity instanceof Fragment) {
            fragment = (Fragment) fragmentOrActivity;
            activity = fragment.getActivity();
        } else {
            activity = null;
            fragment = null;
        }

        if (activity == null) {
            throw new NullPointerException();
        }

        // Runs when RxPermissions answers. The granted flag is not read, so the picker opens on
        // each emission.
        Consumer<Boolean> readPermission = granted -> {
            Matisse activityPicker = Matisse.from(activity);
            // The picker lists only JPEG and PNG, countable numbers the selected items, and
            // forResult tags the result with requestCode.
            SelectionCreator galleryLauncher = (fragment != null ? Matisse.from(fragment) : activityPicker).choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
            galleryLauncher.theme(R.style.AppTheme_Matisse);
            galleryLauncher.countable(true);
            galleryLauncher.maxSelectable(maxSelectable);
            galleryLauncher.imageEngine(new GlideEngine());
            galleryLauncher.forResult(requestCode);
        };

        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(readPermission);
    }

    /**
     * EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees. Every other value, including
     * the default 1 used when the tag is absent, keeps an identity matrix. Any exception, from
     * reading EXIF or from a null bitmap, is swallowed and the input is returned unchanged.
     */
    public final Bitmap rotateBitmapByExif(File file, Bitmap rotatedBitmap) {
        try {
            ExifInterface ei = new ExifInterface(file.getAbsolutePath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90F);
            } else if (orientation == 3) {
                matrix.postRotate(180F);
            } else if (orientation == 8) {
                matrix.postRotate(270F);
            }
            if (rotatedBitmap == null) {
                throw new NullPointerException();
            }
            return Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
        } catch (Exception e) {

        }
        return rotatedBitmap;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked at run time, so the original exception is thrown
        // as it is, with no ClassCastException.
        throw (T) thrown;
    }
}
