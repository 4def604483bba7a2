/*
 * Turns each HTTP reply into the type a request asked for: requestSucceed fails on a non-2xx
 * status and returns the raw body when String was requested. Otherwise it parses the body with a
 * Gson that maps Void data to null; when the result is an HttpData, it attaches the headers and
 * throws if the data's own status is not success. requestFail passes errors on unchanged.
 */
package com.calmeno.ssfc.app.http.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.ResultException;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * desc   : 请求处理：把服务器的回复解析成 HttpData / HttpListData，状态不是 200 的回复当作失败
 */
public final class RequestHandler implements IRequestHandler {

    /** A screen that wants no data (HttpData<Void>) takes whatever data the reply carries as null. */
    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    // Skipping consumes the value whatever its shape, so an object or array under
                    // a Void field does not break parsing.
                    in.skipValue();
                    return null;
                }
            })
            .create();

    @Override
    public Object requestSucceed(@NonNull HttpRequest<?> request, @NonNull Response response, @NonNull Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        // The body is read once here, because string() consumes it; the parsing below works on
        // this text.
        String text = response.body().string();
        if (String.class.equals(type)) {
            return text;
        }
        Object result = mGson.fromJson(text, type);
        if (result instanceof HttpData) {
            HttpData<?> model = (HttpData<?>) result;
            model.setResponseHeaders(response.headers());
            if (!model.isSuccess()) {
                throw new ResultException(model.getMessage(), model);
            }
        }
        return result;
    }

    @NonNull
    @Override
    public Exception requestFail(@NonNull HttpRequest<?> request, @NonNull Exception e) {
        return e;
    }
}
