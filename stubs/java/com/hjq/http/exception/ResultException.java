// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.exception;

/** The server answered, but with a failure status: the message is the server's. */
public class ResultException extends Exception {

    public ResultException(String message) {
        super(message);
    }
}
