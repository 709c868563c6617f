package app.fragment;

import androidx.annotation.NonNull;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

/**
 * The fragment argument is not kept. Success is ignored and failures are forwarded to the
 * listener.
 */
public class DeviceListCallback extends a_2 {

    public DeviceListCallback(HomeFragment fragment, b_2 onHttpListener) {
        super(onHttpListener);
    }

    @Override
    public void a(Object result) {
    }

    @Override
    public void b(@NonNull Call e) {
        if (i_2 != null) {
            i_2.b(e);
        }
    }
}
