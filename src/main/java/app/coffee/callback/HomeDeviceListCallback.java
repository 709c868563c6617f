package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceListCallback extends a_2 {
    public final HomeDeviceActivity activity;

    public HomeDeviceListCallback(HomeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        // Loading is hidden before the null check, so a null result still clears it.
        this.activity.hideLoading();
        Objects.requireNonNull(result);
        this.activity.statusAdapter.bindData(null);
        // An empty list calls the activity's hideHint() after binding.
        if (this.activity.statusAdapter.getItemCount() == 0) {
            this.activity.hideHint();
        }
    }

    /**
     * The empty body replaces the inherited failure handling, so a failed list request does
     * nothing here.
     */
    @Override
    public void a(Exception e) {

    }

    @Override
    public void b(e_2 call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }
    }
}
