package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.SelectStoreActivity;

import java.util.List;

public class SelectStoreCallback extends a_2 {

    public final SelectStoreActivity activity;

    public SelectStoreCallback(SelectStoreActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        // A null response throws a NullPointerException, so the store list keeps its current
        // items.
        if (data == null) {
            throw null;
        }
        activity.adapter.setItems((List) null);
    }

    @Override
    public void b(e_2 call) {
        // Only delegates to the parent; no wait dialog is dismissed here.
        super.b(call);
    }
}
