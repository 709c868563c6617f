package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;
import app.toast.i;

import c.e_2;

import com.zenritia.coffecc.ui.activity.CoffeeMakeActivity;

/**
 * Bound to CoffeeMakeActivity; once the parent has handled the call in b, its wait dialog is
 * closed.
 */
public class CoffeeMakeCallback extends a_2 {

    public final CoffeeMakeActivity activity;

    public CoffeeMakeCallback(CoffeeMakeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        if ((BaseResponse) o != null) {
            i.a(activity);
            throw null;
        }
        throw null;
    }

    @Override
    public void b(e_2 call) {
        super.b(call);
        activity.dismissWaitDialog();
    }
}
