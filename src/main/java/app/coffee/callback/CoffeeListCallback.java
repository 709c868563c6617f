package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.CoffeeListActivity;

public class CoffeeListCallback extends a_2 {

    public final CoffeeListActivity activity;

    public CoffeeListCallback(CoffeeListActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        // A null response throws a NullPointerException before the adapter is touched.
        if (data == null) {
            throw null;
        }
        // The items field is replaced directly, so notifyDataSetChanged must follow for the list
        // to redraw.
        this.activity.adapter.items = null;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void b(e_2 call) {
        super.b(call);
        activity.dismissWaitDialog();
    }
}
