package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

/**
 * A result that is not a BaseResponse throws ClassCastException in onSucceed; onEnd closes the wait dialog
 * after the parent runs.
 */
public class CoffeeMakeCheckCallback extends HttpCallback {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeCheckCallback(CoffeeMakeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object o) {
        BaseResponse data = (BaseResponse) o;
        CoffeeMakeActivity.cupMade(activity);
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        activity.dismissWaitDialog();
    }
}
