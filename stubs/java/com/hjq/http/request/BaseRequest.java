// Stand-in for the unserved EasyHttp request library (BaseRequest): builds the call from the api object and sends it on OkHttp.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T extends BaseRequest<T>> implements Callback, LifecycleEventObserver {
    static final Gson GSON = new Gson();
    private final LifecycleOwner owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.hjq.http.config.IRequestApi api;
    private com.hjq.http.listener.OnHttpListener listener;
    private Call call;
    private int retries;

    public BaseRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public T api(com.hjq.http.config.IRequestApi api) {
        this.api = api;
        return (T) this;
    }

    public void request(com.hjq.http.listener.OnHttpListener listener) {
        com.hjq.http.EasyConfig cfg = com.hjq.http.EasyConfig.getInstance();
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        this.listener = listener;
        Map<String, Object> params = new LinkedHashMap<>(cfg.params);
        try {
            for (Class<?> c = api.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isSynthetic() || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    if (field.get(api) != null) {
                        params.put(name != null ? name.value() : field.getName(), field.get(api));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        BodyType type = api instanceof com.hjq.http.config.IRequestType ? ((com.hjq.http.config.IRequestType) api).getType() : cfg.server.getType();
        Request.Builder builder = create(cfg.server.getHost() + cfg.server.getPath() + api.getApi(), params, type);
        for (Map.Entry<String, String> header : cfg.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        cfg.logStrategy.print(request.method() + " " + request.url());
        call = cfg.client.newCall(request);
        post(() -> {
            owner.getLifecycle().addObserver(this);
            listener.onStart(call);
        });
        call.enqueue(this);
    }

    protected abstract Request.Builder create(String url, Map<String, Object> params, BodyType type);

    static String text(Object value) {
        return value instanceof String ? (String) value : GSON.toJson(value);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        // In this stub a failed call is retried at once on a clone with no pause, while EasyHttp
        // waits a configured retry time between attempts.
        if (retries++ < com.hjq.http.EasyConfig.getInstance().retryCount) {
            this.call = call.clone();
            this.call.enqueue(this);
            return;
        }
        fail(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object result;
        try {
            result = com.hjq.http.EasyConfig.getInstance().handler.requestSucceed(owner, api, response, resultType());
        } catch (Exception e) {
            fail(e);
            return;
        }
        post(() -> {
            listener.onSucceed(result);
            end();
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            call.cancel();
        }
    }

    private void fail(Exception e) {
        Exception error = com.hjq.http.EasyConfig.getInstance().handler.requestFail(owner, api, e);
        post(() -> {
            listener.onFail(error);
            end();
        });
    }

    private void end() {
        owner.getLifecycle().removeObserver(this);
        listener.onEnd(call);
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    private Type resultType() {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type[] interfaces = c.getGenericInterfaces();
            Type[] types = new Type[interfaces.length + 1];
            System.arraycopy(interfaces, 0, types, 1, interfaces.length);
            types[0] = c.getGenericSuperclass();
            for (Type type : types) {
                if (type instanceof ParameterizedType && (((ParameterizedType) type).getRawType() == com.hjq.http.listener.HttpCallback.class
                        || ((ParameterizedType) type).getRawType() == com.hjq.http.listener.OnHttpListener.class)) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return arg instanceof TypeVariable ? null : arg;
                }
            }
        }
        return null;
    }
}
