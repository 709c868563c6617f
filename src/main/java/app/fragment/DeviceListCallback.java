/*
 * Handles the store address request: the result itself is not used, and only the end of the call
 * is passed on to the listener, when one was given.
 */
package app.fragment;

import androidx.annotation.NonNull;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public class DeviceListCallback extends HttpCallback {

    public DeviceListCallback(HomeFragment fragment, OnHttpListener onHttpListener) {
        super(onHttpListener);
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onEnd(@NonNull Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
