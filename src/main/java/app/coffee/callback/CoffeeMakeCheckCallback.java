package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

/**
 * A result that is not a BaseResponse throws ClassCastException in a; b closes the wait dialog
 * after the parent runs.
 */
public class CoffeeMakeCheckCallback extends a_2 {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeCheckCallback(CoffeeMakeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        CoffeeMakeActivity.cupMade(activity);
    }

    @Override
    public void b(Call call) {
        super.b(call);
        activity.dismissWaitDialog();
    }
}
