package app.coffee.callback;

import android.text.TextUtils;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;
import app.toast.i;

import c.e_2;

import com.zenritia.coffecc.ui.activity.OfficeCoffeeMakeActivity;

import java.util.Objects;

public class OfficeCoffeeMakeCallback extends a_2 {
    public final OfficeCoffeeMakeActivity activity;

    public OfficeCoffeeMakeCallback(OfficeCoffeeMakeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        Objects.requireNonNull(result);
        // The image loads only for a non-empty url. For null or "" the device image is left
        // unchanged.
        String url = null;
        if (!TextUtils.isEmpty(url)) {
            i.c(activity).a(url).a(this.activity.deviceImage);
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
