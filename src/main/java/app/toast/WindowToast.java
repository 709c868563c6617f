/*
 * Shows the toast's view directly in the current activity's window instead of through the system
 * toast. ToastRemover tracks the current activity and whether a view is showing, and removes the
 * view when its delayed message arrives. show and cancel both go through it, so at most one view
 * is added at a time.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 窗口 Toast: shown in the tracked activity's window, for when the system toast cannot be used
 */
public class WindowToast extends TextToast {

    public final ToastRemover remover;

    public WindowToast(Application application) {
        super(application);
        remover = new ToastRemover(this, application);
    }

    @Override
    public void show() {
        // The tracked activity owns the window; with none, or one that is finishing, show does
        // nothing.
        Activity activity = remover.lifecycleCallbacks.currentActivity;
        if (activity == null || activity.isFinishing()) return;
        // An earlier toast still on screen is removed before the new view is added.
        if (remover.showing) remover.removeView();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        // Not focusable and not touchable, so the toast never takes input from the activity
        // underneath.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.packageName = remover.packageName;
        params.gravity = getGravity();
        params.x = getXOffset();
        params.y = getYOffset();
        params.horizontalMargin = getHorizontalMargin();
        params.verticalMargin = getVerticalMargin();
        // If the window rejects the view, the exception is swallowed, showing stays false and no
        // removal is scheduled.
        try {
            activity.getWindowManager().addView(getView(), params);
            remover.showing = true;
            // Removal is scheduled with the remover's hash code as the message code: after 3500 ms
            // for LENGTH_LONG, otherwise after 2000 ms.
            remover.sendEmptyMessageDelayed(remover.hashCode(), getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
        } catch (IllegalStateException | WindowManager.BadTokenException ignored) {
            // ignored
        }
    }

    @Override
    public void cancel() {
        remover.removeView();
    }
}
