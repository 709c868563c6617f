// Stand-in for the unserved EasyHttp request library (PostRequest): params as a form or JSON body, or an explicit body.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody requestBody;

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    public PostRequest body(RequestBody body) {
        requestBody = body;
        return this;
    }

    @Override
    protected Request.Builder create(String url, Map<String, Object> params, BodyType type) {
        RequestBody body = requestBody;
        if (body == null && type == BodyType.JSON) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(params));
        } else if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), text(param.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
