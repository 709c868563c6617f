package app.coffee.callback;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.ui.activity.CameraActivity;

import app.toast.i;

import e.a.b.a.a_2;

public class CameraTask extends a_2 {
    public CameraTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Expected layout: activity at 0, aspect flag at 1 (converted by i.a), listener at 2, and
        // join point at 3.
        Object[] params = this.a;
        BaseActivity activity = (BaseActivity) params[0];
        boolean aspect = i.a(params[1]);
        CameraActivity.OnCameraListener listener = (CameraActivity.OnCameraListener) params[2];

        e.a.a.a_2 joinPoint = (e.a.a.a_2) params[3];

        CameraActivity.launchCamera(activity, aspect, listener);

        return null;
    }
}
