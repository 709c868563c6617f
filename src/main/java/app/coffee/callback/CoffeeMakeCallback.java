/*
 * Fills CoffeeMakeActivity's header and goods list from a MakeCoffeeBean response. The store photo
 * is loaded through the request manager into storePhoto, the store name is set, the goods count is
 * shown as the total, and the goods are handed to the adapter.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zenritia.coffecc.http.response.MakeCoffeeBean;
import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

/**
 * Bound to CoffeeMakeActivity; once the parent has handled the call in onEnd, its wait dialog is
 * closed.
 */
public class CoffeeMakeCallback extends HttpCallback<BaseResponse<MakeCoffeeBean>> {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeCallback(CoffeeMakeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<MakeCoffeeBean> response) {
        // A null response leaves the screen unchanged, while null data throws a
        // NullPointerException at the first getter.
        if (response != null) {
            MakeCoffeeBean data = response.getData();
            ToastUtils.getRequestManager(activity).load(data.getStorePhoto()).into(activity.storePhoto);
            activity.storeName.setText(data.getStoreName());
            // The total is the number of goods entries, not a sum of prices; for example, three
            // goods show "3".
            activity.totalAmount.setText(String.valueOf(data.getGoods().size()));
            activity.adapter.setData(data.getGoods());
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        activity.dismissWaitDialog();
    }
}
