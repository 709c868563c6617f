package app.ui.listener;

import android.view.View;

import b.h.b.d_2;

import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.me.ui.activity.RegisterActivity;

public class RegisterLoginClickListener implements d_2.h {

    public final RegisterActivity.RegisterHandler owner;

    public RegisterLoginClickListener(RegisterActivity.RegisterHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a(d_2 dialog, View iconView) {
        // Opens the login screen, then finishes registration so Back does not return to it.
        owner.activity.a(LoginActivity.class);
        owner.activity.finish();
    }
}
