/*
 * Handles the reply for an upload the server said needs no splitting, so it fires once for the
 * whole file. On success it copies the file path from the earlier block-request reply into
 * NetworkMerchantActivity and refreshes the part chosen by uploadType: 1 shop sign, 2 gallery
 * list, 3 business license. Any other value changes nothing. Failure is only logged and progress
 * is ignored.
 */
package com.calmeno.ssfc.app.ui.activity.network;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import com.calmeno.ssfc.app.util.UploadCallback;

public class SingleBlockUploadCallback implements UploadCallback<Void> {
    public final BlockUploadCallback callback;
    /**
     * Raw HttpData holding the block-request reply, not the upload's; its data is cast to
     * GetFileBlockReqDataApi.Bean to read the stored path.
     */
    public final HttpData response;

    public SingleBlockUploadCallback(BlockUploadCallback callback, HttpData response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onProgress(int progress) {}

    @Override
    public void onUploadSuccess(Void result) {
        Log.i("TAG", "onUpdateSuccess: 成功");
        if(callback.uploadType==1){
            NetworkMerchantActivity.setShopSignPath(callback.activity,((GetFileBlockReqDataApi.Bean) response.getData()).getFilePath());
            // Loads from the path just stored, not the local file, so the preview shows the server
            // copy resolved through ImageUrlHelper.
            Glide.with(callback.activity).load(ImageUrlHelper.getImageUrl(NetworkMerchantActivity.getShopSignPath(callback.activity))).into(NetworkMerchantActivity.getShopSignImage(callback.activity));
            NetworkMerchantActivity.getShopSignLayout(callback.activity).setVisibility(View.INVISIBLE);
            NetworkMerchantActivity.getShopSignLabel(callback.activity).setVisibility(View.INVISIBLE);
        }else if(callback.uploadType==2){
            // Adds the path at index size()-1, ahead of the last entry; with paths [a, b] the list
            // becomes [a, new, b].
            NetworkMerchantActivity.getImagePaths(callback.activity).add(NetworkMerchantActivity.getImagePaths(callback.activity).size()-1,((GetFileBlockReqDataApi.Bean) response.getData()).getFilePath());
            NetworkMerchantActivity.getImageAdapter(callback.activity).notifyDataSetChanged();
        }else if(callback.uploadType==3){
            NetworkMerchantActivity.setBusinessLicensePath(callback.activity,((GetFileBlockReqDataApi.Bean) response.getData()).getFilePath());
            Glide.with(callback.activity).load(ImageUrlHelper.getImageUrl(NetworkMerchantActivity.getBusinessLicensePath(callback.activity))).into(NetworkMerchantActivity.getBusinessLicenseImage(callback.activity));
            NetworkMerchantActivity.getBusinessLicenseLayout(callback.activity).setVisibility(View.INVISIBLE);
            NetworkMerchantActivity.getBusinessLicenseLabel(callback.activity).setVisibility(View.INVISIBLE);

        }


    }

    @Override
    public void onUploadFail(Exception e) {
        Log.i("TAG", "onUpdateSuccess: 失败");
    }



}
