package com.calmeno.ssfc.app.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;

/** A picture request for a file just uploaded: its stored path, loaded from the server. */
public final class ImageRequestFactory {

    private ImageRequestFactory() {
    }

    public static RequestBuilder<Drawable> create(GetFileBlockReqDataApi.Bean upload, RequestManager glide) {
        return glide.load(ImageUrlHelper.getImageUrl(upload == null ? null : upload.getFilePath()));
    }
}
