package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.PlainBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceListCallback extends a_2<BaseResponse<PlainBean>> {
    public final HomeDeviceActivity activity;

    public HomeDeviceListCallback(HomeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<PlainBean> obj) {
        BaseResponse result = (BaseResponse)obj;
        // Loading is hidden before the null check, so a null result still clears it.
        this.activity.hideLoading();
        Objects.requireNonNull(result);
        this.activity.statusAdapter.setData(obj.getData().goods);
        // An empty list calls the activity's hideHint() after binding.
        if (this.activity.statusAdapter.getItemCount() == 0) {
            this.activity.hideHint();
        }
    }

    /**
     * The inherited failure handling passes a failed list request to the listener, which shows
     * its message.
     */
    @Override
    public void a(Exception e) {
        super.a(e);
    }

    @Override
    public void b(Call call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }
    }
}
