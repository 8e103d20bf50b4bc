/*
 * Uploads one or more photos picked by URI. Each URI is resolved to a file path, compressed and
 * sent as a multipart request, and the replies are gathered into one list. The service is looked
 * up from RestClient on each request rather than kept in a field.
 */
package com.garterio.android.repository;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.garterio.android.session.ImageHelper;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.UploadingType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;

public class PhotoUploadRepository {
    private static final PhotoUploadRepository instance = new PhotoUploadRepository();

    private PhotoUploadRepository() {

    }

    public static PhotoUploadRepository getInstance() {
        return instance;
    }

    private Observable<Object> buildPhotoUploadRequest(UploadingType type, String targetId, String filePath) {
        File file = new File(filePath);
        RequestBody photoPart = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoPart);

        RequestBody photoIdPart = null;

        if (!TextUtils.isEmpty(targetId)) {
            photoIdPart = RequestBody.create(MultipartBody.FORM, targetId);
        }

        RequestBody typePart = RequestBody.create(MultipartBody.FORM, String.valueOf(type.getIndex()));

        return RestClient.getInstance().getGarterioService().uploadPhoto(photoIdPart,
                typePart, photo);
    }

    public Observable<List<Object>> uploadPhotos(Context context, UploadingType type, String targetId, List<Uri> uris) {
        // fromArray with one List emits that list once, and fromIterable splits it into URIs. An
        // empty list gives an empty result. One failed resolve, compress or upload fails the whole
        // call.
        return Observable.fromArray(uris)
                .flatMap(e -> Observable.fromIterable(e))
                .map(uri -> UriFileResolver.getInstance(context).resolveFilePath(uri))
                .map(filePath -> ImageHelper.compressImage(context, filePath))
                .flatMap(filePath -> buildPhotoUploadRequest(type, targetId, filePath))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
