// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST request: the fields go as a form, as a JSON object where the request or the server
 * asks for JSON, and as multipart/form-data where a field holds files. Uploads report progress.
 */
public final class PostRequest extends HttpRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Request.Builder createRequest(HttpUrl url, Map<String, Object> params) {
        RequestBody body;
        // Only a File, or a List whose first item is a File, makes the body multipart in this
        // stub; EasyHttp also sends other upload values, such as an InputStream or a RequestBody,
        // as multipart.
        if (hasFile(params)) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof List) {
                    for (Object item : (List<?>) entry.getValue()) {
                        addPart(builder, entry.getKey(), item);
                    }
                } else {
                    addPart(builder, entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else if (bodyType() == BodyType.JSON) {
            body = RequestBody.create(new Gson().toJson(params), JSON);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = builder.build();
        }
        if (getListener() instanceof OnUpdateListener) {
            body = new ProgressBody(body, (OnUpdateListener<?>) getListener());
        }
        return new Request.Builder().url(url).post(body);
    }

    private BodyType bodyType() {
        if (getRequestApi() instanceof IRequestType) {
            return ((IRequestType) getRequestApi()).getBodyType();
        }
        return getRequestServer().getBodyType();
    }

    private static boolean hasFile(Map<String, Object> params) {
        for (Object value : params.values()) {
            if (value instanceof File || (value instanceof List && !((List<?>) value).isEmpty()
                    && ((List<?>) value).get(0) instanceof File)) {
                return true;
            }
        }
        return false;
    }

    private static void addPart(MultipartBody.Builder builder, String key, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            builder.addFormDataPart(key, file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        } else {
            builder.addFormDataPart(key, String.valueOf(value));
        }
    }

    /** Counts the bytes written and tells the listener, on the main thread, each new percentage. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody mBody;
        private final OnUpdateListener<?> mListener;

        ProgressBody(RequestBody body, OnUpdateListener<?> listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int progress = total > 0 ? (int) (written * 100 / total) : 100;
                    if (progress != last) {
                        last = progress;
                        post(() -> mListener.onUpdateProgressChange(progress));
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
