/*
 * Tracks live activities through lifecycle callbacks, keyed by class name plus hex hash code, and
 * remembers the key of the activity most recently created, started or resumed. Creation adds a map
 * entry and destruction removes it, clearing the current key only if it pointed at the destroyed
 * activity. finishActivitiesExcept finishes every tracked activity whose exact class is not in the
 * keep list. The callbacks only fire once this object is registered with the Application, and the
 * single shared instance comes from getInstance.
 */
package app.common2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * activity管理类
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    public volatile static ActivityStackManager instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance
     * without taking the lock on every call.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }

        return instance;
    }

    public Application application;

    /**
     * 栈顶activity的key
     */
    public String currentActivityKey;

    public final androidx.collection.ArrayMap<String, Activity> activityMap = new androidx.collection.ArrayMap<>();


    /**
     * The same object gives the same key while its hash code is stable; a class named x.Main with
     * hash code 255 gives x.Mainff.
     */
    public static String buildKey(Object object) {
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivityKey = buildKey(activity);
        activityMap.put(buildKey(activity), activity);
    }

    @SafeVarargs
    public final void finishActivitiesExcept(Class<? extends Activity>... classes) {
        // Keys are copied into an array first, so removing entries inside the loop does not
        // disturb iteration over the map.
        String[] keys = activityMap.keySet().toArray(new String[0]);
        for (String key : keys) {
            Activity activity = activityMap.get(key);
            //跳过不存在或正在结束的Activity
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            boolean isFinish = true;
            // A null or empty keep list keeps nothing, so every tracked activity is finished.
            if (classes != null) {
                for (Class<? extends Activity> keepActivityClass : classes) {
                    // Classes are compared with ==, so a subclass of a kept class is still
                    // finished.
                    if (activity.getClass() == keepActivityClass) {
                        isFinish = false;
                        break;
                    }
                }
            }
            if (isFinish) {
                activity.finish();
                // The entry is removed right away; the later destroy callback then finds nothing
                // to remove.
                activityMap.remove(key);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume also move the current key, so it follows the activity that most
        // recently came forward.
        currentActivityKey = buildKey(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityKey = buildKey(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityMap.remove(buildKey(activity));
        // Only the destroyed activity's own key is cleared, so a key that already points at
        // another activity survives.
        if(buildKey(activity).equals(currentActivityKey)){
            currentActivityKey = null;
        }
    }
}
