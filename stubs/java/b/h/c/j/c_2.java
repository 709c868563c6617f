// Stand-in for the unserved EasyHttp request library (GetRequest): params go into the query string.
package b.h.c.j;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class c_2 extends a_2<c_2> {
    public c_2(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request.Builder create(String url, Map<String, Object> params, BodyType type) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), text(param.getValue()));
        }
        return new Request.Builder().url(builder.build());
    }
}
