package com.garterio.android.repository;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.garterio.android.session.ImageHelper;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.UploadingType;

import g.b.k_2;
import g.b.w.c.a;

import java.io.File;
import java.util.List;

import o.b0;
import o.v;
import o.w;

/**
 * Singleton that uploads photos as multipart requests.
 */
public class PhotoUploadRepository {
    private static final PhotoUploadRepository instance = new PhotoUploadRepository();

    private PhotoUploadRepository() {

    }

    public static PhotoUploadRepository getInstance() {
        return instance;
    }

    /**
     * The target id part is only added when targetId is non-empty; type is sent as its numeric
     * index.
     */
    private k_2<Object> buildPhotoUploadRequest(UploadingType type, String targetId, String filePath) {
        File file = new File(filePath);
        b0 photoPart = b0.c(v.c("image/*"), file);
        w.b photo = w.b.b("file", file.getName(), photoPart);

        b0 photoIdPart = null;

        if (!TextUtils.isEmpty(targetId)) {
            photoIdPart = b0.d(w.f, targetId);
        }

        b0 typePart = b0.d(w.f, String.valueOf(type.getIndex()));

        return RestClient.getInstance().getGarterioService().uploadPhoto(photoIdPart,
                typePart, photo);
    }

    /**
     * Resolves, compresses and uploads each uri in turn, then emits all the results as one list.
     * Any failure fails the whole batch.
     */
    public k_2<List<Object>> uploadPhotos(Context context, UploadingType type, String targetId, List<Uri> uris) {
        return k_2.P(uris)
                .K(e -> k_2.Q(e))
                .V(uri -> UriFileResolver.getInstance(context).resolveFilePath(uri))
                .V(filePath -> ImageHelper.compressImage(context, filePath))
                .K(filePath -> buildPhotoUploadRequest(type, targetId, filePath))
                .B0()
                .l()
                .r0(g.b.e0.a.b())
                .Y(a.a());
    }
}
