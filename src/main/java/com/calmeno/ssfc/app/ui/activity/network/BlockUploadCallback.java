/*
 * Takes the server's answer on how to upload a file and sends it. If no splitting is needed, the
 * whole file goes up as block 1 of 1 and SingleBlockUploadCallback handles the reply. Otherwise
 * the file at filePath is cut to the server's block size and every block is posted in one loop,
 * each with its own MergeBlockUploadCallback. Both callbacks read activity and uploadType from
 * this object to pick what to update on NetworkMerchantActivity.
 */
package com.calmeno.ssfc.app.ui.activity.network;

import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.FileBlockSplitter;

import java.io.File;
import java.util.ArrayList;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class BlockUploadCallback extends HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>> {

    public final NetworkMerchantActivity activity;

    public final File file;
    public final int uploadType;

    public final String filePath;

    public BlockUploadCallback(NetworkMerchantActivity activity, OnHttpListener<?> listener, File file, int uploadType, String filePath) {
        super(listener);
        this.activity = activity;
        this.file = file;
        this.uploadType = uploadType;
        this.filePath = filePath;
    }

    @Override
    public void onSucceed(HttpData<GetFileBlockReqDataApi.Bean> data) {
        if (!data.getData().isBlockUpload()) {
            // 不分块，整个文件作为唯一一块上传
            EasyHttp.post(activity)
                    .api(new FileBlockUploadApi()
                            .setFileCode(data.getData().getFileCode())
                            .setBlockNo(1)
                            .setBlockNum(1)
                            .setFile(file))
                    .request(new SingleBlockUploadCallback(this, data));
        } else {
            // 按服务端给出的分块大小切分文件后逐块上传
            long blockSize = data.getData().getBlockSize();
            FileBlockSplitter.Splitter splitter =FileBlockSplitter.DEFAULT;
            String filePath = this.filePath;
            // The shared DEFAULT splitter keeps its result, so split must run before getBlockFiles
            // reads it.
            splitter.split(new File(filePath), blockSize);
            ArrayList<File> files = splitter.getBlockFiles();
            // Block numbers are 1-based and each request carries the total; with three blocks they
            // go out as 1, 2 and 3 of 3.
            for (int i = 0; i < files.size(); i++) {
                EasyHttp.post(activity)
                        .api(new FileBlockUploadApi()
                                .setFileCode(data.getData().getFileCode())
                                .setBlockNo(i + 1)
                                .setBlockNum(files.size())
                                .setFile(files.get(i)))
                        .request(new MergeBlockUploadCallback(this, data));
            }

        }

    }

}
