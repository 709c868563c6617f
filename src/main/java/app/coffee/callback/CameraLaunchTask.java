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
        // Same layout as CameraTask, except the join point at index 3 is passed on to startAspect.
        Object[] p = this.state;
        BaseActivity context = (BaseActivity) p[0];
        boolean aspectRatio = ToastUtils.asBoolean(p[1]);
        CameraActivity.OnCameraListener cb = (CameraActivity.OnCameraListener) p[2];

        JoinPoint joinPoint = (JoinPoint) p[3];

        CameraActivity.launchCamera(context, aspectRatio, cb);

        return null;
    }
}
