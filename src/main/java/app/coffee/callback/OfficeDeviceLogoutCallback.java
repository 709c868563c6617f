/*
 * Applies a device-image response to OfficeDeviceActivity. When the returned image is non-empty,
 * it loads the image into devicePhoto, copies the returned deviceInfo onto the saved user's
 * company, which also becomes bindInfo, and saves the user as JSON under "UserInfo".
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

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

public class OfficeDeviceLogoutCallback extends HttpCallback<BaseResponse<ShopInfo.ImageBean>> {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceLogoutCallback(OfficeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<ShopInfo.ImageBean> response) {
        if (response == null) {
            throw null;
        }
        // An empty or null image skips the whole update, so deviceInfo is not saved either; null
        // data throws NullPointerException here.
        if (!TextUtils.isEmpty(response.getData().image)) {
            OfficeDeviceActivity current = activity;
            if (current == null) {
                throw null;
            }
            ToastUtils.getRequestManager(current).load(response.getData().image).into(activity.devicePhoto);
            ShopInfo shopInfo = UserSession.getUserInfo();
            (activity.bindInfo = shopInfo.company).deviceInfo = response.getData().deviceInfo;
            String userJson = new Gson().toJson(shopInfo);
            // The string built from the updated user replaces the "UserInfo" preference, so the
            // updated device persists.
            PreferenceHelper.getInstance().put("UserInfo", userJson);
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
