/*
 * After a make request succeeds, sends a follow-up GET request for the order in production, keyed
 * by the activity's orderNum. Its result goes to a CoffeeMakeQueryCallback, which updates the
 * activity's goods list.
 */
package app.coffee.callback;

import app.api.OrderInProductionRequest;
import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

public class CoffeeMakeStartCallback extends HttpCallback {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeStartCallback(CoffeeMakeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object o) {
        // A result that is not a BaseResponse throws ClassCastException here, before any follow-up
        // request is sent.
        BaseResponse data = (BaseResponse) o;
        CoffeeMakeActivity activity = this.activity;
        com.hjq.http.request.BaseRequest<GetRequest> request = new GetRequest(activity);
        OrderInProductionRequest api = new OrderInProductionRequest();
        String orderId = this.activity.orderNum;
        request.api(api.setOrderNum(orderId));
        // This callback serves as the query's owner, which gives it access to the activity, and
        // also as its HTTP listener.
        request.request(new CoffeeMakeQueryCallback(this, this));
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
