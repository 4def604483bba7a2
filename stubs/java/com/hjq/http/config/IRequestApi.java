// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.config;

import androidx.annotation.NonNull;

/** A request: its path below the server's host; its fields are the request's parameters. */
public interface IRequestApi {

    @NonNull
    String getApi();
}
