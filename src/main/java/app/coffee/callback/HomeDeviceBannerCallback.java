package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;
import com.youth.banner.Banner;

import java.util.Objects;

public class HomeDeviceBannerCallback extends a_2 {
    public final HomeDeviceActivity activity;

    public HomeDeviceBannerCallback(HomeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        // The banner is read before the null check, so a null result throws before setDatas is
        // called.
        Banner banner = activity.banner;
        Objects.requireNonNull(result);
        banner.setDatas(null);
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
