package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.PriceBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

/**
 * Updates the goods detail price from a recalculated-price response: the returned total replaces
 * customPrice and refreshPrice redraws it.
 */
public class GoodsDetailErrorCallback extends HttpCallback<BaseResponse<PriceBean>> {
    public final GoodsDetailActivity activity;

    public GoodsDetailErrorCallback(GoodsDetailActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<PriceBean> result) {
        // A null result or data throws here, before customPrice changes.
        activity.customPrice = result.getData().totalPrice;
        activity.refreshPrice();
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }

        // The wait dialog closes after the listener's onEnd.
        this.activity.dismissWaitDialog();
    }
}
