// Stand-in for the unserved EasyHttp request library (IRequestHandler): turns a reply into the callback's result.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    Object requestSucceed(LifecycleOwner owner, com.hjq.http.config.IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(LifecycleOwner owner, com.hjq.http.config.IRequestApi api, Exception e);
}
