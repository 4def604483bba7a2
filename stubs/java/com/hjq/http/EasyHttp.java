// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

/** Starts a request bound to a screen's lifecycle: no callback reaches a destroyed screen. */
public final class EasyHttp {

    private EasyHttp() {}

    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }
}
