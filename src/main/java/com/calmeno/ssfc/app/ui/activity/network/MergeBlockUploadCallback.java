/*
 * Receives the reply to one posted block of a split upload; every block has its own instance. The
 * screen changes only when a reply's text equals the merge-complete message, and other replies are
 * just logged. On that reply it reads the file path from the earlier block-request response. Then,
 * by uploadType, it sets the shop sign, adds a gallery image or sets the business license on
 * NetworkMerchantActivity.
 */
package com.calmeno.ssfc.app.ui.activity.network;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import com.calmeno.ssfc.app.util.UploadCallback;

public class MergeBlockUploadCallback implements UploadCallback<HttpData<String>> {
    public final BlockUploadCallback callback;

    /**
     * Raw type holding the block-request reply; its data is cast to GetFileBlockReqDataApi.Bean
     * when the path is needed.
     */
    public final HttpData response;

    public MergeBlockUploadCallback(BlockUploadCallback callback, HttpData response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onProgress(int progress) {}

    @Override
    public void onUploadSuccess(HttpData<String> result) {
        Log.i("TAG", "onUpdateSuccess: 成功"+result.getData());
        // 只有服务端返回合并完成时才刷新界面
        if(result.getData().equals("文件合并完成")){
            if(callback.uploadType==1){
                NetworkMerchantActivity.setShopSignPath(callback.activity,((GetFileBlockReqDataApi.Bean) response.getData()).getFilePath());
                Glide.with(callback.activity).load(ImageUrlHelper.getImageUrl(NetworkMerchantActivity.getShopSignPath(callback.activity))).into(NetworkMerchantActivity.getShopSignImage(callback.activity));
                // INVISIBLE hides the placeholder and its label but keeps their space in the
                // layout while the loaded image shows.
                NetworkMerchantActivity.getShopSignLayout(callback.activity).setVisibility(View.INVISIBLE);
                NetworkMerchantActivity.getShopSignLabel(callback.activity).setVisibility(View.INVISIBLE);
            }else if(callback.uploadType==2){
                // Inserts ahead of the list's last entry, so that entry stays last; with three
                // paths the new one takes index 2 and the old last moves to index 3.
                NetworkMerchantActivity.getImagePaths(callback.activity).add(NetworkMerchantActivity.getImagePaths(callback.activity).size()-1,((GetFileBlockReqDataApi.Bean) response.getData()).getFilePath());
                NetworkMerchantActivity.getImageAdapter(callback.activity).notifyDataSetChanged();
            }else if(callback.uploadType==3){
                NetworkMerchantActivity.setBusinessLicensePath(callback.activity,((GetFileBlockReqDataApi.Bean) response.getData()).getFilePath());
                Glide.with(callback.activity).load(ImageUrlHelper.getImageUrl(NetworkMerchantActivity.getBusinessLicensePath(callback.activity))).into(NetworkMerchantActivity.getBusinessLicenseImage(callback.activity));
                NetworkMerchantActivity.getBusinessLicenseLayout(callback.activity).setVisibility(View.INVISIBLE);
                NetworkMerchantActivity.getBusinessLicenseLabel(callback.activity).setVisibility(View.INVISIBLE);

            }

        }
    }

    @Override
    public void onUploadFail(Exception e) {
        Log.i("TAG", "onUpdateSuccess: 失败");
    }


}
