/*
 * After a customization request succeeds, reloads taste data on the customize screen; the response
 * body is only checked for null and its contents are not read.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CustomizeCoffeeActivity;

import java.util.Objects;

public class CustomizeCoffeeFinishCallback extends HttpCallback {
    public final CustomizeCoffeeActivity activity;

    public CustomizeCoffeeFinishCallback(CustomizeCoffeeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        Objects.requireNonNull(result);
        // A nonzero tasteId reloads through loadCoffeeSizeTaste; a tasteId of 0 takes
        // loadCupSizeTaste instead.
        if (activity.tasteId != 0) {
            activity.loadCoffeeSizeTaste();
        } else {
            activity.loadCupSizeTaste();
        }
    }

    @Override
    public void onEnd(Call call) {
        // Unlike the price callback, onEnd here does not call dismissWaitDialog.
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
