package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

public class CoffeeMakeBackCallback extends a_2 {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeBackCallback(CoffeeMakeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // Only a null response does anything here, and it throws a NullPointerException.
        if ((BaseResponse) o == null) {
            throw null;
        }
    }

    @Override
    public void b(Call call) {
        super.b(call);
        activity.dismissWaitDialog();
    }
}
