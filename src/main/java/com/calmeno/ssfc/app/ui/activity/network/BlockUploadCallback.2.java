package com.calmeno.ssfc.app.ui.activity.network;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.ImageRequestFactory;

import okhttp3.Call;

import com.calmeno.ssfc.app.util.UploadCallback;

/**
 * Completes a single-block upload. The upload reply carries no data, so the URL and preview come
 * from the earlier block request reply kept in data.
 */
class BlockUploadCallback implements UploadCallback<Void> {
    /**
     * The reply from GetFileBlockReqDataApi. It is a raw type, so its payload is cast to
     * GetFileBlockReqDataApi.Bean wherever it is read.
     */
    private final HttpData data;

    private final FileUploadCallback  uploadCallback;

    public BlockUploadCallback(FileUploadCallback fileUploadCallback, HttpData data){
        this.uploadCallback = fileUploadCallback;
        this.data = data;
    }



    @Override
    public void onStart(Call call) {
        UploadCallback.super.onStart(call);
    }

    /**
     * Failures are only logged; the slot keeps its previous URL and upload prompt.
     */
    @Override
    public void onError(Exception e) {
        Log.i("TAG", "onUpdateSuccess: 失败");
    }

    @Override
    public void onEnd(Call call) {
        UploadCallback.super.onEnd(call);
    }

    @Override
    public void onStatus(int status) {}

    @Override
    public void onProgress(long currentByte, long totalByte) {
        UploadCallback.super.onProgress(currentByte, totalByte);
    }

    @Override
    public void onSucceed(Void voidData) {
        Log.i("TAG", "onUpdateSuccess: 成功");
        // 根据类型设置 URL 和 UI
        switch (uploadCallback.position) {
            // Slot numbers match the activity: 1 logo, 2 authorization, 3 business license, 4
            // circulation, 5 production. Any other number changes nothing.
            case 1: // Logo
                NetworkSupplyChainActivity.setLogoUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());

                RequestManager cc = Glide.with(uploadCallback.activity);


                ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), cc).into(NetworkSupplyChainActivity.getSupplyChainLogoView(uploadCallback.activity));

                // Hiding the overlay and label uncovers the preview.
                NetworkSupplyChainActivity.getLogoLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                NetworkSupplyChainActivity.getLogoLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                break;
            case 2: // 授权书
                NetworkSupplyChainActivity.setAuthorizationUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                 RequestManager dd = Glide.with(uploadCallback.activity);

                ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), dd).into(NetworkSupplyChainActivity.getAuthorizationDocumentView(uploadCallback.activity));

                NetworkSupplyChainActivity.getAuthorizationLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                NetworkSupplyChainActivity.getAuthorizationLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                break;
            case 3: // 营业执照
                NetworkSupplyChainActivity.setBusinessLicenseUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                RequestManager ee = Glide.with(uploadCallback.activity);

                ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), ee).into(NetworkSupplyChainActivity.getBusinessLicenseImageView(uploadCallback.activity));

                NetworkSupplyChainActivity.getBusinessLicenseLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                NetworkSupplyChainActivity.getBusinessLicenseLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                break;
            case 4: // 流通凭证
                NetworkSupplyChainActivity.setCirculationUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                RequestManager ff = Glide.with(uploadCallback.activity);

                ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), ff).into(NetworkSupplyChainActivity.getCirculationDocumentImageView(uploadCallback.activity));

                NetworkSupplyChainActivity.getCirculationLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                NetworkSupplyChainActivity.getCirculationLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                break;
            case 5: // 生产凭证
                NetworkSupplyChainActivity.setProductionUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                RequestManager gg = Glide.with(uploadCallback.activity);
                ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), gg).into(NetworkSupplyChainActivity.getProductionDocumentImageView(uploadCallback.activity));
                NetworkSupplyChainActivity.getProductionLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                NetworkSupplyChainActivity.getProductionLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onFail(Exception e) {
        UploadCallback.super.onFail(e);
    }
}
