/*
 * Replays a camera launch captured by an AspectJ around-advice: run unpacks the array saved at
 * construction and calls CameraActivity.launchCamera with the activity, video flag and listener.
 */
package app.coffee.callback;

import app.toast.ToastUtils;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.ui.activity.CameraActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraLaunchTask extends AroundClosure {
    public CameraLaunchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same layout as CameraTask: the join point at index 3 is read but not passed on.
        Object[] params = this.state;
        BaseActivity activity = (BaseActivity) params[0];
        // asBoolean unboxes the stored flag into a primitive boolean.
        boolean video = ToastUtils.asBoolean(params[1]);
        CameraActivity.OnCameraListener listener = (CameraActivity.OnCameraListener) params[2];

        JoinPoint joinPoint = (JoinPoint) params[3];

        // The launch uses this.state, not the args handed to run, and run returns null afterwards.
        CameraActivity.launchCamera(activity, video, listener);

        return null;
    }
}
