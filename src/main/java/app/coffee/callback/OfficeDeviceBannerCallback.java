package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.ResultBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

import java.util.List;

public class OfficeDeviceBannerCallback extends a_2<BaseResponse<List<ResultBean>>> {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceBannerCallback(OfficeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<List<ResultBean>> o) {
        BaseResponse data = (BaseResponse) o;
        // A null response stops here with a NullPointerException, so the banner is left untouched.
        if (data == null) {
            throw null;
        }
        activity.banner.setDatas(o.getBannerList());
    }

    @Override
    public void b(Call call) {
        // Only delegates to the parent and does not dismiss a wait dialog.
        super.b(call);
    }
}
