package com.calmeno.ssfc.app.ui.activity.network;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.ImageRequestFactory;

import okhttp3.Call;

import com.calmeno.ssfc.app.util.UploadCallback;

/**
 * Receives the reply for one block of a multi-block upload. There is one instance per block, and
 * all instances share the same block request data.
 */
class MergeUploadCallback implements UploadCallback<HttpData<String>> {

    /**
     * The block request reply, cast to GetFileBlockReqDataApi.Bean when read. Its URL is what gets
     * stored, not anything from the block reply.
     */
    private final HttpData data;
    private final FileUploadCallback uploadCallback;


    public MergeUploadCallback(FileUploadCallback uploadCallback, HttpData data){
        this.uploadCallback = uploadCallback;
        this.data = data;
    }

    @Override
    public void onStart(Call call) {
        UploadCallback.super.onStart(call);
    }

    /**
     * Failures are only logged, and the slot is left unchanged.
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
    public void onSucceed(HttpData<String> data) {
        Log.i("TAG", "onUpdateSuccess: 成功" + data.getData());
        // Only a reply whose text is exactly "文件合并完成" updates the slot, whichever block it belongs
        // to; other block replies are only logged. The reply text must not be null here.
        if (data.getData().equals("文件合并完成")) {
            // Same slot numbers as BlockUploadCallback; any other number changes nothing.
            switch (uploadCallback.position) {
                case 1: // Logo
                    NetworkSupplyChainActivity.setLogoUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) this.data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) this.data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getSupplyChainLogoView(uploadCallback.activity));
                    // Hiding the overlay and label uncovers the preview.
                    NetworkSupplyChainActivity.getLogoLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);


                    NetworkSupplyChainActivity.getLogoLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);

                    break;
                case 2: // 授权书
                    NetworkSupplyChainActivity.setAuthorizationUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) this.data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) this.data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getAuthorizationDocumentView(uploadCallback.activity));

                    NetworkSupplyChainActivity.getAuthorizationLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getAuthorizationLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 3: // 营业执照
                    NetworkSupplyChainActivity.setBusinessLicenseUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) this.data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) this.data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getBusinessLicenseImageView(uploadCallback.activity));

                    NetworkSupplyChainActivity.getBusinessLicenseLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getBusinessLicenseLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 4: // 流通凭证
                    NetworkSupplyChainActivity.setCirculationUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) this.data.getData()).getFileUrl());

                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) this.data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getCirculationDocumentImageView(uploadCallback.activity));
                    NetworkSupplyChainActivity.getCirculationLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getCirculationLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 5: // 生产凭证
                    NetworkSupplyChainActivity.setProductionUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) this.data.getData()).getFileUrl());

                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) this.data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getProductionDocumentImageView(uploadCallback.activity));
                    NetworkSupplyChainActivity.getProductionLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);

                    NetworkSupplyChainActivity.getProductionLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);


                    break;
            }



        }
    }

    @Override
    public void onFail(Exception e) {
        UploadCallback.super.onFail(e);
    }
}
