// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.model;

/** Replies are not cached by this stand-in; DEFAULT is the only mode the app names. */
public enum CacheMode {
    DEFAULT
}
