/*
 * Handles a CoffeeMakeActivity request whose success path only casts the result to BaseResponse
 * and checks it for null, throwing NullPointerException on null. When the call ends, the
 * activity's wait dialog is closed.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

public class CoffeeMakeBackCallback extends HttpCallback {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeBackCallback(CoffeeMakeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object o) {
        if ((BaseResponse) o == null) {
            throw null;
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        activity.dismissWaitDialog();
    }
}
