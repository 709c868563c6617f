package app.ui.listener;

import android.app.Activity;

import app.auth.ListResponse;
import app.glide.GlideRequestBuilder;

import com.zenritia.coffecc.me.ui.activity.RegisterActivity;

/**
 * Result callback that resets RegisterActivity's picturePath and reloads its avatar view.
 */
public class RegisterCallback extends b.h.c.h.a_2 {

    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity, b.h.c.h.b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        ListResponse listResponse = (ListResponse) result;
        activity.picturePath = null;

        // The request is built from the Activity returned by i(), not from this callback.
        Activity activity = this.activity.i();
        ((GlideRequestBuilder) b.c.a.c_2.b(activity).a(activity))
                .a(this.activity.picturePath)
                .into(this.activity.avatarView);
    }


}
