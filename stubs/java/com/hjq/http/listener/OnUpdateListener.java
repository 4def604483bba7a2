// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.listener;

/** A listener of an upload, told how much of the body has gone out. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** @param progress 0 to 100 */
    void onProgress(int progress);
}
