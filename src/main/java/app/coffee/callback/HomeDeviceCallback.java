/*
 * Completes a home device request whose body is only checked for null; success changes nothing on
 * the activity, and onEnd passes the call on to the wrapped listener if one exists.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceCallback extends HttpCallback {
    public final HomeDeviceActivity activity;

    public HomeDeviceCallback(HomeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        // A null body throws NullPointerException inside onSucceed.
        Objects.requireNonNull(result);
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
