/*
 * Polls the make status each time a delayed task finishes. It posts the goods' imie to the status
 * endpoint and marks the cup as made when a non-null reply arrives. It stops once the tick count
 * kept in currentIndex reaches 15.
 */
package app.coffee.callback;

import app.api.OrderMakeStatusRequest;
import app.auth.BaseResponse;
import app.common2.DelayedTask;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

public class CoffeeMakeTimerCallback implements DelayedTask.TaskFinishedListener {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeTimerCallback(CoffeeMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        CoffeeMakeActivity current = activity;
        // The index is incremented first, so the 15th tick cancels makeTimer and sends nothing,
        // and ticks 1 to 14 each send one request.
        if (++current.currentIndex >= 15) {
            current.makeTimer.cancel();
            return;
        }
        PostRequest request = new PostRequest(current);
        OrderMakeStatusRequest api = new OrderMakeStatusRequest();
        api.setImie(activity.goods.getImie());
        request.api(api);
        request.request(new HttpCallback(activity) {
            @Override
            public void onSucceed(Object o) {
                // Any non-null reply counts as made, and none of its fields are read.
                if ((BaseResponse) o != null) {
                    CoffeeMakeActivity.cupMade(activity);
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
            }
        });
    }
}
