/*
 * Main-looper handler that removes a toast's view from the window of the activity last seen by its
 * ActivityTracker, which it registers on the application at construction. The showing flag gates
 * the removal and is reset afterwards, and any message delivered here triggers removeView.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Toast 移除管理类
 */
public final class ToastRemover extends Handler {

    public final Toast toast;

    public final String packageName;

    public final ActivityTracker lifecycleCallbacks;

    public boolean showing;

    public ToastRemover(Toast toast, Application context) {
        super(Looper.getMainLooper());
        this.toast = toast;
        packageName = context.getPackageName();
        lifecycleCallbacks = new ActivityTracker(this);
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    public void removeView() {
        // Pending messages whose what equals this object's hash code are dropped first, so a
        // queued removal does not run again after a direct call.
        removeMessages(hashCode());

        if (showing) {
            try {
                Activity activity = lifecycleCallbacks.currentActivity;
                if (activity != null) {
                    WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager != null) {
                        windowManager.removeViewImmediate(toast.getView());
                    }
                }
            } catch (IllegalArgumentException ignored) {
                // ignored
            }
            showing = false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        removeView();
    }

}
