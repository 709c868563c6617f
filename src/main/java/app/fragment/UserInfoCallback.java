/*
 * Handles the equipment query started from HomeFragment.refreshLoginState: the result is not used,
 * and only the end of the call is forwarded to the listener, when one is set.
 */
package app.fragment;

import androidx.annotation.NonNull;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public class UserInfoCallback  extends HttpCallback {
    public final HomeFragment fragment;
    public UserInfoCallback(HomeFragment fragment, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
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
