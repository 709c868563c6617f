// Stand-in for the unserved EasyHttp request library (BaseRequest): builds the call from the api object and sends it on OkHttp.
package b.h.c.j;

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

public abstract class a_2<T extends a_2<T>> implements Callback, LifecycleEventObserver {
    static final Gson GSON = new Gson();
    private final LifecycleOwner owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b.h.c.g.a_2 api;
    private b.h.c.h.b_2 listener;
    private Call call;
    private int retries;

    public a_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public T a(b.h.c.g.a_2 api) {
        this.api = api;
        return (T) this;
    }

    public void a(b.h.c.h.b_2 listener) {
        b.h.c.a_2 cfg = b.h.c.a_2.b();
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        this.listener = listener;
        Map<String, Object> params = new LinkedHashMap<>(cfg.e);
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
        BodyType type = api instanceof b.h.c.g.d_2 ? ((b.h.c.g.d_2) api).c() : cfg.a.c();
        Request.Builder builder = create(cfg.a.b() + cfg.a.a() + api.a(), params, type);
        for (Map.Entry<String, String> header : cfg.f.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        cfg.c.a(request.method() + " " + request.url());
        call = cfg.d.newCall(request);
        post(() -> {
            owner.getLifecycle().addObserver(this);
            listener.a(call);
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
        if (retries++ < b.h.c.a_2.b().i) {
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
            result = b.h.c.a_2.b().b.requestSucceed(owner, api, response, resultType());
        } catch (Exception e) {
            fail(e);
            return;
        }
        post(() -> {
            listener.a(result);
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
        Exception error = b.h.c.a_2.b().b.requestFail(owner, api, e);
        post(() -> {
            listener.a(error);
            end();
        });
    }

    private void end() {
        owner.getLifecycle().removeObserver(this);
        listener.b(call);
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
                if (type instanceof ParameterizedType && (((ParameterizedType) type).getRawType() == b.h.c.h.a_2.class
                        || ((ParameterizedType) type).getRawType() == b.h.c.h.b_2.class)) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return arg instanceof TypeVariable ? null : arg;
                }
            }
        }
        return null;
    }
}
