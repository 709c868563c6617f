package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.ResultBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;
import com.youth.banner.Banner;

import java.util.List;
import java.util.Objects;

public class HomeDeviceBannerCallback extends a_2<BaseResponse<List<ResultBean>>> {
    public final HomeDeviceActivity activity;

    public HomeDeviceBannerCallback(HomeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<List<ResultBean>> obj) {
        BaseResponse result = (BaseResponse)obj;
        // The banner is read before the null check, so a null result throws before setDatas is
        // called.
        Banner banner = activity.banner;
        Objects.requireNonNull(result);
        banner.setDatas(obj.getBannerList());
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
