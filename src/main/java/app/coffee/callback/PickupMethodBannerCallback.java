/*
 * Fills PickupMethodDetailActivity's banner with the list of ResultBean entries from the response.
 * A null response throws NullPointerException instead.
 */
package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.ResultBean;

import java.util.List;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

public class PickupMethodBannerCallback extends HttpCallback<BaseResponse<List<ResultBean>>> {

    public final PickupMethodDetailActivity activity;

    public PickupMethodBannerCallback(PickupMethodDetailActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<List<ResultBean>> data) {
        if (data == null) {
            throw null;
        }
        // The list is passed unchanged, with no null or empty check, and onEnd adds nothing, so no
        // wait dialog is closed.
        this.activity.banner.setDatas(data.getData());
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
