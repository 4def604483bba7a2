package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 上传前获取分块上传信息。Sends the file's name, check code and size; the reply says whether
 * to split the file, the block size, the file code for FileBlockUploadApi and the stored path.
 */
public final class GetFileBlockReqDataApi implements IRequestApi {

    /** 文件名 */
    private String fileName;
    /** 文件校验码 */
    private String fileMd5;
    /** 文件大小 */
    private long fileSize;

    public GetFileBlockReqDataApi setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public GetFileBlockReqDataApi setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
        return this;
    }

    /** Same check code as setFileMd5; the screens name it differently. */
    public GetFileBlockReqDataApi setFileHash(String fileHash) {
        this.fileMd5 = fileHash;
        return this;
    }

    /** Same check code as setFileMd5. */
    public GetFileBlockReqDataApi setFileCode(String fileCode) {
        this.fileMd5 = fileCode;
        return this;
    }

    /** Same check code as setFileMd5. */
    public GetFileBlockReqDataApi setFile(String file) {
        this.fileMd5 = file;
        return this;
    }

    public GetFileBlockReqDataApi setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/file-upload-service/fileUpload/getFileBlockReqData";
    }

    /**
     * 分块上传信息。The screens read the same values under several names, so the aliases below
     * all return the same field.
     */
    public static final class Bean {

        /** 是否需要分块上传 */
        private boolean block;
        /** 分块大小 */
        private long blockSize;
        /** 文件编码，分块上传时传给 FileBlockUploadApi */
        private String fileCode;
        private String fileName;
        /** 文件大小 */
        private long fileSize;
        /** 文件存储路径 */
        private String filePath;
        /** 文件访问地址 */
        private String fileUrl;

        public boolean isBlock() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isBlockUpload() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isNeedBlock() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isSplit() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isChunked() {
            return block;
        }

        /** Same flag as isBlock, read from Kotlin as `chunked`. */
        public boolean getChunked() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isUploaded() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isFinished() {
            return block;
        }

        /** Same flag as isBlock. */
        public boolean isExist() {
            return block;
        }

        public long getBlockSize() {
            return blockSize;
        }

        public String getFileCode() {
            return fileCode;
        }

        /** Same value as getFileCode. */
        public String getUploadCode() {
            return fileCode;
        }

        /** Same value as getFileCode. */
        public String getUploadId() {
            return fileCode;
        }

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        /** Same value as getFileUrl. */
        public String getApi() {
            return fileUrl;
        }

        /** Same value as getFileUrl. */
        public String getUrl() {
            return fileUrl;
        }
    }
}
