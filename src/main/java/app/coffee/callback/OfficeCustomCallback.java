package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeCustomActivity;

import java.util.Objects;

public class OfficeCustomCallback extends a_2 {
    public final OfficeCustomActivity activity;

    public OfficeCustomCallback(OfficeCustomActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        Objects.requireNonNull(result);
        // A nonzero tasteId requests the custom taste. Zero requests the default taste.
        if (activity.tasteId != 0) {
            activity.requestCustomTaste();
        } else {
            activity.requestTaste();
        }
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
