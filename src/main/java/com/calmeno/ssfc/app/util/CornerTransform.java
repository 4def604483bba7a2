package com.calmeno.ssfc.app.util;

/**
 * desc   : Glide 圆角变换（同 {@link RoundedCornersTransform}）
 */
public final class CornerTransform extends RoundedCornersTransform {

    public CornerTransform(int radius) {
        super(radius);
    }
}
