package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

import java.util.Objects;

public class GoodsDetailCallback extends a_2 {
    public final GoodsDetailActivity activity;

    public GoodsDetailCallback(GoodsDetailActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        // A null result throws here, before optionHolder is touched.
        Objects.requireNonNull(result);
        activity.optionHolder = null;
        // this success path always ends in a NullPointerException
        throw new NullPointerException();
    }

    /**
     * Forwards the call to the wrapped listener when one is set.
     */
    @Override
    public void b(e_2 call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }
    }
}
