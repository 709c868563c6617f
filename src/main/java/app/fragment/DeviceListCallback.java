package app.fragment;

import androidx.annotation.NonNull;

import lib.http.listener.HttpCallback;
import lib.http.listener.HttpListener;

import net.ApiError;

/**
 * The fragment argument is not kept. Success is ignored and failures are forwarded to the
 * listener.
 */
public class DeviceListCallback extends HttpCallback {

    public DeviceListCallback(HomeFragment fragment, HttpListener onHttpListener) {
        super(onHttpListener);
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(@NonNull ApiError e) {
        if (onHttpListener != null) {
            onHttpListener.onFailure(e);
        }
    }
}
