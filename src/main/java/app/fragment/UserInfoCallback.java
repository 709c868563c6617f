package app.fragment;

import androidx.annotation.NonNull;

import lib.http.listener.HttpCallback;
import lib.http.listener.HttpListener;

import net.ApiError;

/**
 * The success result is ignored. Only failures reach the listener, if one was given.
 */
public class UserInfoCallback  extends HttpCallback {
    public final HomeFragment fragment;
    public UserInfoCallback(HomeFragment fragment, HttpListener onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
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
