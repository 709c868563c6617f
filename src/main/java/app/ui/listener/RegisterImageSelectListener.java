/*
 * Connects the image picker to RegisterActivity: a selection passes the chosen paths to
 * uploadPhoto. A cancel leaves the activity untouched.
 */
package app.ui.listener;

import app.coffee.callback.NoOpImageSelectCallback;

import com.zenritia.coffecc.me.ui.activity.RegisterActivity;
import com.zenritia.coffecc.ui.activity.ImageSelectActivity;

import java.util.List;

public final class RegisterImageSelectListener implements ImageSelectActivity.ImageSelectListener {

    private final RegisterActivity activity;

    public RegisterImageSelectListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List<String> data) {
        this.activity.uploadPhoto(data);
    }

    @Override
    public final void onCancel() {
        // Cancelling only hands this listener to NoOpImageSelectCallback.ignore.
        NoOpImageSelectCallback.ignore(this);
    }
}
