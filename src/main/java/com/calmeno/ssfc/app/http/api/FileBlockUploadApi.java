/*
 * Uploads one block of a file as a form body, carrying the block's number, the total block count,
 * the file itself and the upload's code. Several requests that share one fileCode and differ in
 * blockNo make up one split file.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.model.BodyType;

import androidx.annotation.NonNull;

import java.io.File;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public class FileBlockUploadApi implements IRequestApi, IRequestType {

    /**
     * blockNo and blockNum are not checked against each other, so keeping the block number within
     * the count is left to the caller.
     */
    private int blockNo;
    private int blockNum;
    private File file;

    private String fileCode;

    public FileBlockUploadApi setBlockNo(int blockNo) {
        this.blockNo = blockNo;
        return this;
    }

    public FileBlockUploadApi setBlockNum(int blockNum) {
        this.blockNum = blockNum;
        return this;
    }

    public FileBlockUploadApi setFile(File file) {
        this.file = file;
        return this;
    }

    public FileBlockUploadApi setFileCode(String fileCode) {
        this.fileCode = fileCode;
        return this;
    }

    /** Same as setFileCode: the upload's code from GetFileBlockReqDataApi. */
    public FileBlockUploadApi setUploadId(String uploadId) {
        this.fileCode = uploadId;
        return this;
    }


    @NonNull
    @Override
    public BodyType getBodyType() {
        // FORM, unlike the JSON requests in this package; with a form body, the File field can be
        // sent as a file part.
        return BodyType.FORM;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/file-upload-service/fileUpload/fileBlockUpload";
    }
}
