// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.listener;

/**
 * A listener of an upload, told how much of the body has gone out. The request's outcome comes
 * to onUpdateSuccess / onUpdateFail (OnHttpListener's onSucceed / onFail hand on to them).
 */
public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** @param progress 0 to 100 */
    void onUpdateProgressChange(int progress);

    void onUpdateSuccess(T result);

    void onUpdateFail(Exception e);

    @Override
    default void onSucceed(T result) {
        onUpdateSuccess(result);
    }

    @Override
    default void onFail(Exception e) {
        onUpdateFail(e);
    }
}
