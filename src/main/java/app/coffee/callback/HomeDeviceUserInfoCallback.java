package app.coffee.callback;

import android.text.TextUtils;

import app.auth.BaseResponse;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.model.ShopInfo;

import b.f.b.j;
import b.h.c.h.a_2;
import b.h.c.h.b_2;
import app.toast.i;

import c.e_2;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceUserInfoCallback extends a_2 {
    public final HomeDeviceActivity activity;

    public HomeDeviceUserInfoCallback(HomeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        Objects.requireNonNull(result);
        String image = null;
        // The photo and saved user info change only for a non-empty image, and TextUtils.isEmpty
        // treats null and "" alike.
        if (!TextUtils.isEmpty(image)) {
            i.c(activity).a(image).a(activity.devicePhoto);
            ShopInfo shop = UserSession.getUserInfo();
            // orderSource becomes the same object as shop.home, so setting its image changes what
            // gets saved under "UserInfo".
            activity.orderSource = shop.home;
            activity.orderSource.image = null;
            PreferenceHelper.getInstance().put("UserInfo", new j().a(shop));
        }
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
