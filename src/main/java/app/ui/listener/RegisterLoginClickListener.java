/*
 * A dialog click handler that leaves registration for the login screen, using the activity held by
 * the given RegisterHandler.
 */
package app.ui.listener;

import android.view.View;

import com.hjq.base.BaseDialog;

import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.me.ui.activity.RegisterActivity;

public class RegisterLoginClickListener implements BaseDialog.OnClickListener {

    public final RegisterActivity.RegisterHandler owner;

    public RegisterLoginClickListener(RegisterActivity.RegisterHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        // The login screen is started before the registration activity finishes; this handler does
        // not dismiss the dialog itself.
        owner.activity.startActivity(LoginActivity.class);
        owner.activity.finish();
    }
}
