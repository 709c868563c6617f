/*
 * Wraps a goods detail request whose response is not used: onSucceed only casts the body, and
 * onEnd forwards the call to the wrapped listener.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

public class GoodsDetailEmptyCallback extends HttpCallback {

    public GoodsDetailEmptyCallback(GoodsDetailActivity activity, OnHttpListener listener) {
        super(listener);
    }

    @Override
    public void onSucceed(Object obj) {
        BaseResponse result = (BaseResponse)obj;
    }

    @Override
    public void onEnd(Call call) {
        // The call is forwarded only when a listener was supplied.
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
