// Stand-in for the unserved EasyHttp request library (OnHttpListener): onStart, onSucceed, onFail and onEnd of a request.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {
    void onStart(Call call);

    void onSucceed(T result);

    void onFail(Exception e);

    void onEnd(Call call);
}
