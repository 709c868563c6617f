/*
 * Follows the app's activity lifecycle on behalf of a ToastRemover. It remembers the activity most
 * recently created, started or resumed. When any activity pauses while the owner reports a toast
 * as showing, it asks the owner to take the toast view down.
 */
package app.toast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final ToastRemover owner;

    public Activity currentActivity;

    public ActivityTracker(ToastRemover owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (owner.showing) {
            // 如果当前的 Activity 显示了一个 Toast 对象，需要在页面切后台时取消掉这个 Toast 对象
            owner.removeView();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying an older activity leaves a newer reference in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
