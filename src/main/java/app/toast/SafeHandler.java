/*
 * Wraps another Handler and forwards each message to it, dropping IllegalStateException and
 * BadTokenException thrown while the wrapped handler runs.
 */
package app.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Handler 管理类
 */
public final class SafeHandler extends Handler {

    public Handler target;

    public SafeHandler(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (IllegalStateException | WindowManager.BadTokenException ignored) {
            // ignored
        }
    }
}
