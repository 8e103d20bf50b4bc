/*
 * Stand-in for RxImagePicker (com.mlsdev.rximagepicker.RxImagePicker, not served by any
 * registry): RxImagePicker.Companion.with(fragmentManager).requestImage(source) is an Observable
 * that gives the Uri of the taken photo and completes (it completes with no item when the user cancels
 * or refuses the camera permission). A headless fragment asks for the camera permission when the
 * app declares it, starts Android's ACTION_IMAGE_CAPTURE and reads the result.
 */
package com.mlsdev.rximagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Arrays;

public final class RxImagePicker {
    /** RxImagePicker.Companion. */
    public static final Companion Companion = new Companion();

    private static final String TAG = "RxImagePicker.PickerFragment";

    private final FragmentManager fragmentManager;

    private RxImagePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static final class Companion {
        private Companion() {
        }

        public RxImagePicker with(FragmentManager fragmentManager) {
            return new RxImagePicker(fragmentManager);
        }
    }

    /** To be subscribed on the main thread. */
    public Observable<Uri> requestImage(Sources source) {
        // Ignores source and always opens the camera, while RxImagePicker also serves the gallery,
        // documents and a chooser.
        return Observable.create(emitter -> {
            PickerFragment fragment = new PickerFragment();
            fragment.emitter = emitter;
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        });
    }

    /** Headless fragment that takes one photo and removes itself. */
    public static class PickerFragment extends Fragment {
        private static final int REQUEST_CAPTURE = 4101;
        private static final int REQUEST_PERMISSION = 4102;

        ObservableEmitter<Uri> emitter;
        private Uri outputUri;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (emitter == null) {
                // recreated by the system without a subscriber: nothing to report to
                finish();
                return;
            }
            Context context = requireContext();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    && declaresCameraPermission(context)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                startCamera();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_PERMISSION) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CAPTURE) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = outputUri != null ? outputUri : (data != null ? data.getData() : null);
                if (uri != null && emitter != null && !emitter.isDisposed()) {
                    emitter.onNext(uri);
                }
            } else if (outputUri != null) {
                // the photo was not taken: drop the empty entry made for it
                requireContext().getContentResolver().delete(outputUri, null, null);
            }
            finish();
        }

        private void startCamera() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "photo_" + System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                outputUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                outputUri = null;
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        }

        private void finish() {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onComplete();
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private static boolean declaresCameraPermission(Context context) {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                return info.requestedPermissions != null
                        && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
