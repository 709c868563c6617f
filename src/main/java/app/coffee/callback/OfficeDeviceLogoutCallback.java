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

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

public class OfficeDeviceLogoutCallback extends a_2 {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceLogoutCallback(OfficeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // A null response throws a NullPointerException and leaves the stored user as it is.
        if ((BaseResponse) o == null) {
            throw null;
        }
        if (!TextUtils.isEmpty(null)) {
            OfficeDeviceActivity current = activity;
            if (current == null) {
                throw null;
            }
            i.c(current).load((String) null).a(activity.devicePhoto);
            ShopInfo s = UserSession.getUserInfo();
            (activity.bindInfo = s.company).deviceInfo = null;
            String userJson = new j().a(s);
            // The string built from the updated user replaces the "UserInfo" preference, so the
            // cleared device persists.
            PreferenceHelper.getInstance().put("UserInfo", userJson);
        }
    }

    @Override
    public void b(e_2 call) {
        super.b(call);
    }
}
