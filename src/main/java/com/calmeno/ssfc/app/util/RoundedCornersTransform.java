/*
 * Rounds a bitmap's corners for Glide and identifies itself to Glide's caches by class and radius,
 * so transforms with equal radii share cached results.
 */
package com.calmeno.ssfc.app.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * desc   : Glide 圆角变换（半径以像素计）
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.calmeno.ssfc.app.util.RoundedCornersTransform";

    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the radius in pixels applies to the bitmap as Glide
        // hands it over.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The disk key hashes the ID, then the radius as four big-endian bytes; equals, hashCode
        // and this key must change together, or another radius could reuse a cached image.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
