package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.ResultBean;

import java.util.List;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

public class PickupMethodBannerCallback extends a_2<BaseResponse<List<ResultBean>>> {

    public final PickupMethodDetailActivity activity;

    public PickupMethodBannerCallback(PickupMethodDetailActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<List<ResultBean>> data) {
        // A null response throws a NullPointerException, so the banner keeps its previous data.
        if (data == null) {
            throw null;
        }
        this.activity.banner.setDatas(data.getBannerList());
    }

    @Override
    public void b(Call call) {
        // Only delegates to the parent and does not dismiss a wait dialog.
        super.b(call);
    }
}
