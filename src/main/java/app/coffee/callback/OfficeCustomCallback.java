/*
 * After a successful office customization request, reloads the taste data on the activity; the
 * body is only checked for null.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeCustomActivity;

import java.util.Objects;

public class OfficeCustomCallback extends HttpCallback {
    public final OfficeCustomActivity activity;

    public OfficeCustomCallback(OfficeCustomActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        Objects.requireNonNull(result);
        // A nonzero tasteId calls requestCustomTaste; a tasteId of 0 calls requestTaste.
        if (activity.tasteId != 0) {
            activity.requestCustomTaste();
        } else {
            activity.requestTaste();
        }
    }

    @Override
    public void onEnd(Call call) {
        // onEnd does nothing beyond notifying the listener.
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
