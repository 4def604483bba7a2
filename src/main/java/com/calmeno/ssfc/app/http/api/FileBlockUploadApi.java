package com.calmeno.ssfc.app.http.api;

import f.p0_2;

import java.io.File;

import qi.e_2;
import qi.p_2;

/**
 * One request per file block. blockNo and blockNum are plain ints with no range check against each
 * other here.
 */
public class FileBlockUploadApi implements e_2, p_2 {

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


    /**
     * Returns FORM rather than JSON. It is the only request here that carries a File.
     */
    @p0_2
    @Override
    public ui.a_2 c() {
        return ui.a_2.FORM;
    }

    @p0_2
    @Override
    public String f() {
        return "/file-upload-service/fileUpload/fileBlockUpload";
    }
}
