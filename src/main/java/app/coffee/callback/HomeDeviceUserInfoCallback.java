/*
 * Applies a device image returned for the home device screen: a non-empty URL is loaded into
 * devicePhoto and written onto the session shop's home record, which is then saved as JSON under
 * "UserInfo"; an empty or null URL leaves both the view and the stored data unchanged.
 */
package app.coffee.callback;

import android.text.TextUtils;

import app.auth.BaseResponse;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.model.ShopInfo;

import com.google.gson.Gson;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceUserInfoCallback extends HttpCallback<BaseResponse<ShopInfo.ImageBean>> {
    public final HomeDeviceActivity activity;

    public HomeDeviceUserInfoCallback(HomeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<ShopInfo.ImageBean> result) {
        Objects.requireNonNull(result);
        String image = result.getData().image;
        // TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(image)) {
            ToastUtils.getRequestManager(activity).load(image).into(activity.devicePhoto);
            // shop.home must be non-null here, or setting image on homeDevice throws.
            ShopInfo shop = UserSession.getUserInfo();
            // homeDevice becomes the same object as shop.home, so setting its image changes what
            // gets saved under "UserInfo".
            activity.homeDevice = shop.home;
            activity.homeDevice.image = image;
            PreferenceHelper.getInstance().put("UserInfo", new Gson().toJson(shop));
        }
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
