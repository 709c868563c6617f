package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.PlainBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

public class OfficeDeviceRefreshCallback extends a_2<BaseResponse<PlainBean>> {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceRefreshCallback(OfficeDeviceActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<PlainBean> o) {
        BaseResponse data = (BaseResponse) o;
        // The refresh indicator is stopped first, so it also ends when a null response throws just
        // below.
        this.activity.showContent();
        if (data == null) {
            throw null;
        }
        this.activity.statusAdapter.items = o.getData().goods;
        this.activity.statusAdapter.notifyDataSetChanged();
        // The empty view is shown only when the adapter reports zero items after the reset.
        if (this.activity.statusAdapter.getItemCount() == 0) {
            this.activity.hideHint();
        }
    }

    @Override
    public void b(Call call) {
        super.b(call);
    }
}
