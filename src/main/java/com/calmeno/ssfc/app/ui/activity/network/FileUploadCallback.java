package com.calmeno.ssfc.app.ui.activity.network;

import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.util.FileBlockSplitter;

import java.io.File;
import java.util.ArrayList;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;
import androidx.lifecycle.LifecycleOwner;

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
            LifecycleOwner context,
            File file,
            int position,
            String filePath) {
        super(context);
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
                    .request(new FileBlockUploadApi()
                            .setFileCode(data.getData().getFileCode())
                            .setBlockNo(1)
                            .setBlockNum(1)
                            .setFile(file))
                    .execute(new BlockUploadCallback(this,data));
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
                        .request(new FileBlockUploadApi()
                                .setFileCode(data.getData().getFileCode())
                                .setBlockNo(i + 1)
                                .setBlockNum(result.size())
                                .setFile(result.get(i)))
                        .execute(new MergeUploadCallback(this,data));
            }
        }
    }

}
