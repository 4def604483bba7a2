package com.calmeno.ssfc.app.ui.activity.network;

import android.util.Log;
import android.view.View;
import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.util.ImageRequestFactory;
import okhttp3.Call;
import com.calmeno.ssfc.app.util.UploadCallback;

import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.FileBlockSplitter;

import java.io.File;
import java.util.ArrayList;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Handles the reply to the block request query. It passes the activity and slot number on to the
 * block upload callbacks, which store the resulting URL.
 */
class FileUploadCallback extends HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>> {
    final NetworkSupplyChainActivity activity;
    private final File file;
    final int position;
    private final String filePath;

    public FileUploadCallback(
            NetworkSupplyChainActivity activity,
            OnHttpListener<?> listener,
            File file,
            int position,
            String filePath) {
        super(listener);
        this.activity = activity;
        this.file = file;
        this.position = position;
        this.filePath = filePath;
    }

    @Override
    public void onSucceed(HttpData<GetFileBlockReqDataApi.Bean> data) {
        // When isUploaded is false, the whole file goes as block 1 of 1. Otherwise the file is
        // split into pieces of the server's blockSize, and each piece goes as its own request.
        if (!data.getData().isUploaded()) {
            // 单块上传
            EasyHttp.post(activity)
                    .api(new FileBlockUploadApi()
                            .setFileCode(data.getData().getFileCode())
                            .setBlockNo(1)
                            .setBlockNum(1)
                            .setFile(file))
                    .request(new BlockUploadCallback(this,data));
        } else {
            // 分块上传
            final long blockSize = data.getData().getBlockSize();
            FileBlockSplitter.Splitter splitter = FileBlockSplitter.DEFAULT;
            splitter.prepare(new File(filePath), blockSize);
            ArrayList<File> result = splitter.getBlocks();
            // Blocks are numbered from 1, and all requests start at once without waiting on each
            // other. For 3 pieces they go as 1/3, 2/3 and 3/3, each with its own
            // MergeUploadCallback.
            for (int i = 0; i < result.size(); i++) {
                EasyHttp.post(activity)
                        .api(new FileBlockUploadApi()
                                .setFileCode(data.getData().getFileCode())
                                .setBlockNo(i + 1)
                                .setBlockNum(result.size())
                                .setFile(result.get(i)))
                        .request(new MergeUploadCallback(this,data));
            }
        }
    }

    /**
     * Completes a single-block upload. The upload reply carries no data, so the URL and preview come
     * from the earlier block request reply kept in data.
     */
    static class BlockUploadCallback implements UploadCallback<Void> {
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

                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getSupplyChainLogoView(uploadCallback.activity));

                    // Hiding the overlay and label uncovers the preview.
                    NetworkSupplyChainActivity.getLogoLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getLogoLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 2: // 授权书
                    NetworkSupplyChainActivity.setAuthorizationUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getAuthorizationDocumentView(uploadCallback.activity));

                    NetworkSupplyChainActivity.getAuthorizationLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getAuthorizationLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 3: // 营业执照
                    NetworkSupplyChainActivity.setBusinessLicenseUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getBusinessLicenseImageView(uploadCallback.activity));

                    NetworkSupplyChainActivity.getBusinessLicenseLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getBusinessLicenseLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 4: // 流通凭证
                    NetworkSupplyChainActivity.setCirculationUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getCirculationDocumentImageView(uploadCallback.activity));

                    NetworkSupplyChainActivity.getCirculationLayout(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    NetworkSupplyChainActivity.getCirculationLabel(uploadCallback.activity).setVisibility(View.INVISIBLE);
                    break;
                case 5: // 生产凭证
                    NetworkSupplyChainActivity.setProductionUrl(uploadCallback.activity,((GetFileBlockReqDataApi.Bean) data.getData()).getFileUrl());
                    ImageRequestFactory.create((GetFileBlockReqDataApi.Bean) data.getData(), Glide.with(uploadCallback.activity)).into(NetworkSupplyChainActivity.getProductionDocumentImageView(uploadCallback.activity));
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
}
