package app.coffee.callback;

import android.view.View;

import app.auth.BaseResponse;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.model.ShopInfo;

import com.google.gson.Gson;
import b.h.b.d_2;
import b.h.b.h.c_2;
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
    public void onSucceed(BaseResponse<ShopInfo.ImageBean> obj) {
        BaseResponse result = (BaseResponse)obj;
        ShopInfo workingShop = UserSession.getUserInfo();
        Objects.requireNonNull(result);
        // Stores the bound home on the session's shop info and on the activity, saves it under
        // "UserInfo", and only then refreshes the bind state.
        workingShop.home = obj.getData();
        activity.orderSource = workingShop.home;
        PreferenceHelper.getInstance().put("UserInfo", new Gson().toJson(workingShop));
        activity.refreshBindState();
    }

    /**
     * A failure shows a tip dialog whose OK button finishes the activity.
     */
    @Override
    public void onFail(Exception e) {
        d_2.b_2 builder = new d_2.b_2<>(activity);
        builder.c(R.layout.common_tip_dialog);
        builder.b(c_2.b_4);
        // The dialog width is 85% of i.b(activity), truncated to an int. For example, 1080 gives
        // 918.
        builder.f((int)(ToastUtils.getScreenWidth(activity) * 0.85));
        builder.a(R.id.btn_dialog_custom_ok, new d_2.h() {
            @Override
            public void a(d_2 dialog, View view) {
                activity.finish();
            }
        });
        builder.h();
    }

    /**
     * Forwards to the wrapped listener when present, then always dismisses the wait dialog.
     */
    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }

        this.activity.dismissWaitDialog();
    }
}
