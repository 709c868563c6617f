package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import e.a.b.a.a_2;

public class HomeDeviceTask extends a_2 {
    public HomeDeviceTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Index 0 must be the activity and index 1 the join point; capture is then started on that
        // activity.
        Object[] context = this.a;
        HomeDeviceActivity activity = (HomeDeviceActivity) context[0];

        e.a.a.a_2 joinPoint = (e.a.a.a_2) context[1];

        HomeDeviceActivity.startCapture(activity);

        return null;
    }
}
