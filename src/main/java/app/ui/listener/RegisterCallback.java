package app.ui.listener;

import android.app.Activity;

import app.auth.BaseResponse;

import com.zenritia.coffecc.http.glide.GlideApp;
import com.zenritia.coffecc.me.ui.activity.RegisterActivity;

/**
 * Result callback that sets RegisterActivity's picturePath to the uploaded URL and reloads its
 * avatar view.
 */
public class RegisterCallback extends b.h.c.h.a_2<BaseResponse<String>> {

    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity, b.h.c.h.b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<String> result) {
        activity.picturePath = result.getData();

        // The request is built from the Activity returned by i(), not from this callback.
        Activity activity = this.activity.i();
        GlideApp.with(activity)
                .load(this.activity.picturePath)
                .into(this.activity.avatarView);
    }


}
