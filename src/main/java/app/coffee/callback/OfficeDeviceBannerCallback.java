package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

public class OfficeDeviceBannerCallback extends a_2 {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceBannerCallback(OfficeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        BaseResponse data = (BaseResponse) o;
        // A null response stops here with a NullPointerException, so the banner is left untouched.
        if (data == null) {
            throw null;
        }
        activity.banner.setDatas(null);
    }

    @Override
    public void b(e_2 call) {
        // Only delegates to the parent and does not dismiss a wait dialog.
        super.b(call);
    }
}
