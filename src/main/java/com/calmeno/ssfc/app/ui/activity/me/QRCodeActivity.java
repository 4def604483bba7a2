/*
 * Shows the signed-in user's QR code: the code path from the user info is resolved to a URL and
 * loaded by Glide into the image view.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 *    desc  : 二维码页面
 */
public class QRCodeActivity extends BaseActivity {

    public String qrCodeContent;

    public ImageView qrCodeImage;
    @Override
    public int getLayoutId() {
        return R.layout.qr_code_activity;
    }

    @Override
    public void initData() {
        qrCodeContent = getUserInfo().getQrCode();
        // Relies on initView having already bound qrCodeImage; ImageUrlHelper turns the stored
        // value into a loadable URL.
        Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(qrCodeContent)).into(qrCodeImage);
    }

    @Override
    public void initView() {
        qrCodeImage = findViewById(R.id.iv_qr_code);
    }
}
