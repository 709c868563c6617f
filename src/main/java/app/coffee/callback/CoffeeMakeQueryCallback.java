/*
 * Second step of the make-start flow. CoffeeMakeStartCallback creates it, passing itself as both
 * owner and listener. On success it replaces the goods in the owner's activity adapter with those
 * from the order response.
 */
package app.coffee.callback;

import app.adapter.MakeCoffeeAdapter;
import app.auth.BaseResponse;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public class CoffeeMakeQueryCallback extends HttpCallback<BaseResponse<MakeCoffeeBean>> {

    public final CoffeeMakeStartCallback owner;

    public CoffeeMakeQueryCallback(CoffeeMakeStartCallback owner, OnHttpListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseResponse<MakeCoffeeBean> response) {
        // A null response is ignored, and onEnd adds nothing, so no wait dialog is closed here.
        if (response != null) {
            MakeCoffeeAdapter adapter = owner.activity.adapter;
            adapter.setData(response.getData().getGoods());
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
