// Stand-in for EasyHttp (com.hjq.http), which the registry doesn't serve: only the members the app calls.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to the configured server: the request object's non-null fields are its parameters
 * (those marked {@link HttpHeader} its headers, beside the common ones). The reply goes through
 * the configured handler into the type the listener is declared for, on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;
    private IRequestServer mRequestServer = EasyConfig.getInstance().getServer();
    private OnHttpListener<?> mListener;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public T server(IRequestServer server) {
        mRequestServer = server;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    public IRequestServer getRequestServer() {
        return mRequestServer;
    }

    protected OnHttpListener<?> getListener() {
        return mListener;
    }

    protected abstract Request.Builder createRequest(HttpUrl url, Map<String, Object> params);

    /** Sends the request; the listener hears of it on the main thread while its screen lives. */
    public void request(OnHttpListener<?> listener) {
        mListener = listener;
        Call call;
        try {
            call = mRequestServer.getOkHttpClient().newCall(buildRequest());
        } catch (RuntimeException e) {
            post(() -> listener.onFail(e));
            return;
        }
        post(() -> listener.onStart(call));
        Type type = resultType(listener);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result;
                try (Response r = response) {
                    result = EasyConfig.getInstance().getHandler().requestSucceed(HttpRequest.this, r, type);
                } catch (Exception e) {
                    fail(call, e);
                    return;
                }
                post(() -> {
                    ((OnHttpListener<Object>) listener).onSucceed(result);
                    listener.onEnd(call);
                });
            }
        });
    }

    private void fail(Call call, Exception e) {
        Exception error = EasyConfig.getInstance().getHandler().requestFail(this, e);
        post(() -> {
            mListener.onFail(error);
            mListener.onEnd(call);
        });
    }

    /** Runs on the main thread, and not at all once the screen is destroyed. */
    protected void post(Runnable runnable) {
        // Once the screen is destroyed, this stub only drops the callbacks and lets the OkHttp
        // call run to its end. EasyHttp itself cancels a screen's requests when that screen is
        // destroyed.
        MAIN.post(() -> {
            if (mLifecycleOwner == null
                    || mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    private Request buildRequest() {
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>(EasyConfig.getInstance().getHeaders());
        for (Class<?> c = mRequestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(mRequestApi);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) {
                    continue;
                }
                if (field.isAnnotationPresent(HttpHeader.class)) {
                    headers.put(field.getName(), String.valueOf(value));
                } else {
                    params.putIfAbsent(field.getName(), value);
                }
            }
        }
        HttpUrl url = HttpUrl.get(mRequestServer.getHost() + mRequestApi.getApi());
        Request.Builder builder = createRequest(url, params);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.tag(mRequestApi).build();
    }

    /** The type argument the listener was declared with, e.g. HttpData<Bean> for HttpCallback<HttpData<Bean>>. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) superclass).getRawType())) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
