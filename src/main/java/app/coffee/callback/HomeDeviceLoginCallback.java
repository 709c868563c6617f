/*
 * Handles the result of binding a home device: success updates the shared session shop info and
 * the activity, failure shows a tip dialog whose OK button finishes the activity, and onEnd
 * notifies the wrapped listener before closing the wait dialog.
 */
package app.coffee.callback;

import android.view.View;

import app.auth.BaseResponse;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.model.ShopInfo;

import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceLoginCallback extends HttpCallback<BaseResponse<ShopInfo.ImageBean>> {
    public final HomeDeviceActivity activity;

    public HomeDeviceLoginCallback(HomeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<ShopInfo.ImageBean> result) {
        // The session object is read before the null check and then changed in place, so the JSON
        // saved below includes the new home.
        ShopInfo workingShop = UserSession.getUserInfo();
        Objects.requireNonNull(result);
        // Stores the bound home on the session's shop info and on the activity, saves it under
        // "UserInfo", and only then refreshes the bind state.
        workingShop.home = result.getData();
        activity.homeDevice = workingShop.home;
        PreferenceHelper.getInstance().put("UserInfo", new Gson().toJson(workingShop));
        activity.refreshBindState();
    }

    @Override
    public void onFail(Exception e) {
        // A new dialog is built on each failure from the common_tip_dialog layout, with scale
        // animation and a width tied to the screen, then shown.
        BaseDialog.Builder builder = new BaseDialog.Builder<>(activity);
        builder.setContentView(R.layout.common_tip_dialog);
        builder.setAnimStyle(AnimAction.ANIM_SCALE);
        // The dialog width is 85% of the screen width, truncated to an int. For example, 1080 gives
        // 918.
        builder.setWidth((int)(ToastUtils.getScreenWidth(activity) * 0.85));
        // Tapping OK finishes the whole activity, so a failed bind leaves this screen.
        builder.setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                activity.finish();
            }
        });
        builder.show();
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }

        // dismissWaitDialog runs last, after the listener's onEnd.
        this.activity.dismissWaitDialog();
    }
}
