/*
 * Holds the arguments of an intercepted camera launch so AspectJ around-advice can proceed later:
 * run reads the array given to the constructor and passes activity, flag and listener to
 * CameraActivity.launchCamera.
 */
package app.coffee.callback;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.ui.activity.CameraActivity;

import app.toast.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraTask extends AroundClosure {
    public CameraTask(Object[] args) {
        // The array becomes this.state, which run reads instead of its own parameter.
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected layout: activity at 0, video flag at 1 (converted by asBoolean), listener at 2, and
        // join point at 3.
        Object[] params = this.state;
        BaseActivity activity = (BaseActivity) params[0];
        boolean video = ToastUtils.asBoolean(params[1]);
        CameraActivity.OnCameraListener listener = (CameraActivity.OnCameraListener) params[2];

        JoinPoint joinPoint = (JoinPoint) params[3];

        // run returns null after this call.
        CameraActivity.launchCamera(activity, video, listener);

        return null;
    }
}
