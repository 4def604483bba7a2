package com.calmeno.ssfc.app.util;

import com.hjq.http.listener.OnUpdateListener;

/**
 * A listener of an upload ({@link OnUpdateListener}) that callers implement under the names they
 * use: the outcome arrives at onSucceed, which hands on to onUpdateSuccess, then
 * onUploadSuccess; a failure at onFail → onUpdateFail → onUploadFail → onError; progress (0 to
 * 100) at onUpdateProgressChange → onProgress → onUpdate → onUpdateProgress. Override one name
 * of each; the others pass it on.
 */
public interface UploadCallback<T> extends OnUpdateListener<T> {

    @Override
    default void onSucceed(T result) {
        onUpdateSuccess(result);
    }

    @Override
    default void onUpdateSuccess(T result) {
        onUploadSuccess(result);
    }

    default void onUploadSuccess(T result) {
    }

    @Override
    default void onFail(Exception e) {
        onUpdateFail(e);
    }

    @Override
    default void onUpdateFail(Exception e) {
        onUploadFail(e);
    }

    default void onUploadFail(Exception e) {
        onError(e);
    }

    default void onError(Exception e) {
    }

    @Override
    default void onUpdateProgressChange(int progress) {
        onProgress(progress);
    }

    default void onProgress(int progress) {
        onUpdate(progress);
    }

    default void onUpdate(int progress) {
        onUpdateProgress(progress);
    }

    default void onUpdateProgress(int progress) {
    }

    /** The reply's status, for callers that watch it. */
    default void onStatus(int status) {
    }

    /** Progress in bytes, for callers that count them. */
    default void onProgress(long currentByte, long totalByte) {
    }
}
