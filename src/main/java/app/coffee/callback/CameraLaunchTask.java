package app.coffee.callback;

import app.toast.i;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.ui.activity.CameraActivity;

import e.a.b.a.a_2;

public class CameraLaunchTask extends a_2 {
    public CameraLaunchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Same layout as CameraTask, except the join point at index 3 is passed on to startAspect.
        Object[] p = this.a;
        BaseActivity context = (BaseActivity) p[0];
        boolean aspectRatio = i.a(p[1]);
        CameraActivity.OnCameraListener cb = (CameraActivity.OnCameraListener) p[2];

        e.a.a.a_2 joinPoint = (e.a.a.a_2) p[3];

        CameraActivity.startAspect(context, aspectRatio, cb, joinPoint);

        return null;
    }
}
