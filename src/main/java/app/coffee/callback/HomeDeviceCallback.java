package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceCallback extends a_2 {
    public final HomeDeviceActivity activity;

    public HomeDeviceCallback(HomeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        // Success only checks the result, so a null result throws NullPointerException.
        Objects.requireNonNull(result);
    }

    /**
     * Forwards the call to the wrapped listener when one is set.
     */
    @Override
    public void b(Call call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }
    }
}
