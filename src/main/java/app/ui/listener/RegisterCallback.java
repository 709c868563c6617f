package app.ui.listener;

import android.app.Activity;

import app.auth.BaseResponse;

import com.zenritia.coffecc.http.glide.GlideApp;
import com.zenritia.coffecc.me.ui.activity.RegisterActivity;

/**
 * Result callback that sets RegisterActivity's picturePath to the uploaded URL and reloads its
 * avatar view.
 */
public class RegisterCallback extends com.hjq.http.listener.HttpCallback<BaseResponse<String>> {

    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity, com.hjq.http.listener.OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<String> result) {
        activity.picturePath = result.getData();

        // The request is built from the Activity returned by getActivity(), not from this callback.
        Activity activity = this.activity.getActivity();
        GlideApp.with(activity)
                .load(this.activity.picturePath)
                .into(this.activity.avatarView);
    }


}
