package app.fragment;

import androidx.annotation.NonNull;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

/**
 * The success result is ignored. Only failures reach the listener, if one was given.
 */
public class UserInfoCallback  extends a_2 {
    public final HomeFragment fragment;
    public UserInfoCallback(HomeFragment fragment, b_2 onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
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
