package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;

public class GoodsDetailErrorCallback extends a_2 {
    public final GoodsDetailActivity activity;

    public GoodsDetailErrorCallback(GoodsDetailActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        // this success path always ends in a NullPointerException
        throw new NullPointerException();
    }

    /**
     * Forwards to the wrapped listener when present, then always dismisses the activity's wait
     * dialog.
     */
    @Override
    public void b(e_2 call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }

        this.activity.dismissWaitDialog();
    }
}
