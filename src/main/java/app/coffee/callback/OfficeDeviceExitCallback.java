/*
 * Handles the binding response for OfficeDeviceActivity. On success it stores the returned data as
 * both the saved user's company and the activity's bindInfo, writes the user back as JSON under
 * "UserInfo", and refreshes the page. On failure it shows a tip dialog sized to the screen, whose
 * OK button finishes the activity. When the call ends, the wait dialog is closed after the
 * parent's handling.
 */
package app.coffee.callback;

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
import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

public class OfficeDeviceExitCallback extends HttpCallback<BaseResponse<ShopInfo.ImageBean>> {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceExitCallback(OfficeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        BaseDialog.Builder builder = new BaseDialog.Builder<>(activity);
        builder.setContentView(R.layout.common_tip_dialog);
        builder.setAnimStyle(AnimAction.ANIM_SCALE);
        // Width is 85% of the screen width, truncated to int; for example, 1080 gives 918.
        builder.setWidth((int) (ToastUtils.getScreenWidth(activity) * 0.85));
        builder.setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, view) -> {
            activity.finish();
        });
        builder.show();
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        activity.dismissWaitDialog();
    }

    @Override
    public void onSucceed(BaseResponse<ShopInfo.ImageBean> response) {
        // The user is read from UserSession before the null check, so this call runs even when the
        // response then turns out to be null.
        ShopInfo shopInfo = UserSession.getUserInfo();
        if (response == null) {
            throw null;
        }
        // Company and bindInfo are set together so that the saved user matches the screen.
        shopInfo.company = activity.bindInfo = response.getData();
        String userJson = new Gson().toJson(shopInfo);
        PreferenceHelper.getInstance().put("UserInfo", userJson);
        activity.refreshPage();
    }
}
