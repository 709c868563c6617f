package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

/**
 * The activity passed in is not stored. Success only casts the result, so a value other than
 * BaseResponse throws ClassCastException.
 */
public class GoodsDetailEmptyCallback extends a_2 {

    public GoodsDetailEmptyCallback(GoodsDetailActivity activity, b_2 listener) {
        super(listener);
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
    }

    @Override
    public void b(Call call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }
    }
}
