/*
 * Shows the device picture on the office coffee make screen: a successful response's image URL is
 * loaded into deviceImage, and onEnd only forwards the call to the wrapped listener.
 */
package app.coffee.callback;

import android.text.TextUtils;

import app.auth.BaseResponse;
import app.model.ShopInfo;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeCoffeeMakeActivity;

import java.util.Objects;

public class OfficeCoffeeMakeCallback extends HttpCallback<BaseResponse<ShopInfo.ImageBean>> {
    public final OfficeCoffeeMakeActivity activity;

    public OfficeCoffeeMakeCallback(OfficeCoffeeMakeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<ShopInfo.ImageBean> result) {
        Objects.requireNonNull(result);
        String url = result.getData().image;
        // A null or empty URL skips the load, so deviceImage keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            ToastUtils.getRequestManager(activity).load(url).into(this.activity.deviceImage);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
