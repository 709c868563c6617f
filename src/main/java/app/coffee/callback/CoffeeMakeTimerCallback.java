package app.coffee.callback;

import app.api.OrderMakeStatusRequest;
import app.auth.BaseResponse;
import app.common2.DelayedTask;

import b.h.c.h.a_2;
import b.h.c.j.d_2;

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
        // The counter increments before the check; starting at 0, ticks 1–14 poll the status and
        // the 15th cancels the timer without another request.
        if (++current.currentIndex >= 15) {
            current.makeTimer.cancel();
            return;
        }
        // A new request object is built on every tick, so none is reused across polls.
        d_2 r = new d_2(current);
        OrderMakeStatusRequest api = new OrderMakeStatusRequest();
        api.setImie(activity.goods.getImie());
        r.a(api);
        r.a(new a_2(activity) {
            @Override
            public void a(Object o) {
                if ((BaseResponse) o != null) {
                    CoffeeMakeActivity.cupMade(activity);
                }
            }

            @Override
            public void b(Call call) {
                super.b(call);
            }
        });
    }
}
