package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

public class PickupMethodBannerCallback extends a_2 {

    public final PickupMethodDetailActivity activity;

    public PickupMethodBannerCallback(PickupMethodDetailActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        // A null response throws a NullPointerException, so the banner keeps its previous data.
        if (data == null) {
            throw null;
        }
        this.activity.banner.setDatas(null);
    }

    @Override
    public void b(e_2 call) {
        // Only delegates to the parent and does not dismiss a wait dialog.
        super.b(call);
    }
}
