package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zenritia.coffecc.http.response.MakeCoffeeBean;
import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

/**
 * Bound to CoffeeMakeActivity; once the parent has handled the call in b, its wait dialog is
 * closed.
 */
public class CoffeeMakeCallback extends a_2<BaseResponse<MakeCoffeeBean>> {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeCallback(CoffeeMakeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<MakeCoffeeBean> o) {
        if ((BaseResponse) o != null) {
            MakeCoffeeBean data = o.getData();
            ToastUtils.getRequestManager(activity).load(data.getStorePhoto()).into(activity.storePhoto);
            activity.storeName.setText(data.getStoreName());
            activity.totalAmount.setText(String.valueOf(data.getGoods().size()));
            activity.adapter.setData(data.getGoods());
        }
    }

    @Override
    public void b(Call call) {
        super.b(call);
        activity.dismissWaitDialog();
    }
}
