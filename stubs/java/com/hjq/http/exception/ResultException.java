// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.exception;

/** The server answered, but with a failure status: the message is the server's. */
public class ResultException extends Exception {

    /** The whole reply (the app's HttpData), for its status and message. */
    private final Object mData;

    public ResultException(String message) {
        this(message, null);
    }

    public ResultException(String message, Object data) {
        super(message);
        mData = data;
    }

    @SuppressWarnings("unchecked")
    public <T> T getHttpData() {
        return (T) mData;
    }
}
