// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

/** How a POST request's fields are sent: as a form or as a JSON object. */
public interface IRequestType {

    @NonNull
    BodyType getBodyType();
}
