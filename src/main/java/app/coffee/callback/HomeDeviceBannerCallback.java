/*
 * Feeds the home device screen's banner with the list returned by a banner request; the list is
 * handed to the banner whole, and onEnd only notifies the wrapped listener.
 */
package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.ResultBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;
import com.youth.banner.Banner;

import java.util.List;
import java.util.Objects;

public class HomeDeviceBannerCallback extends HttpCallback<BaseResponse<List<ResultBean>>> {
    public final HomeDeviceActivity activity;

    public HomeDeviceBannerCallback(HomeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<List<ResultBean>> result) {
        // The banner field is read before the null check, so a null result still throws before any
        // data is set.
        Banner banner = activity.banner;
        Objects.requireNonNull(result);
        banner.setDatas(result.getData());
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
