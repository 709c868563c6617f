package app.coffee.callback;

import app.api.OrderInProductionRequest;
import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;
import b.h.c.j.c_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

public class CoffeeMakeStartCallback extends a_2 {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeStartCallback(CoffeeMakeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        CoffeeMakeActivity activity = this.activity;
        // Chains straight into an in-production query whose result goes to
        // CoffeeMakeQueryCallback.
        b.h.c.j.a_2<c_2> request = new c_2(activity);
        OrderInProductionRequest fr = new OrderInProductionRequest();
        String orderId = this.activity.orderNum;
        request.a(fr.setOrderNum(orderId));
        // Passing this as both owner and listener routes the follow-up through this callback's own
        // listener.
        request.a(new CoffeeMakeQueryCallback(this, this));
    }

    @Override
    public void b(Call call) {
        super.b(call);
    }
}
