/*
 * Loads OfficeDeviceActivity's banner with the list of ResultBean entries from the response. A
 * null response throws NullPointerException.
 */
package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.ResultBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

import java.util.List;

public class OfficeDeviceBannerCallback extends HttpCallback<BaseResponse<List<ResultBean>>> {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceBannerCallback(OfficeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<List<ResultBean>> response) {
        if (response == null) {
            throw null;
        }
        // The list is passed exactly as getData returns it, with no null or empty check here, and
        // onEnd closes no dialog.
        activity.banner.setDatas(response.getData());
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
