package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.PriceBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

public class GoodsDetailErrorCallback extends a_2<BaseResponse<PriceBean>> {
    public final GoodsDetailActivity activity;

    public GoodsDetailErrorCallback(GoodsDetailActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<PriceBean> result) {
        activity.customPrice = result.getData().totalPrice;
        activity.refreshPrice();
    }

    /**
     * Forwards to the wrapped listener when present, then always dismisses the activity's wait
     * dialog.
     */
    @Override
    public void b(Call call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }

        this.activity.dismissWaitDialog();
    }
}
