// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.model;

public enum BodyType {
    /** application/x-www-form-urlencoded, or multipart/form-data where a field is a file */
    FORM,
    /** a JSON object of the fields */
    JSON
}
