package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

import e.a.b.a.a_2;

public class OfficeDeviceAsyncTask extends a_2 {

    public OfficeDeviceAsyncTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] objects) {
        Object[] state = this.a;
        // Index 0 must hold an OfficeDeviceActivity and index 1 an e.a.a.a_2; other types throw
        // ClassCastException.
        OfficeDeviceActivity activity = (OfficeDeviceActivity) state[0];
        e.a.a.a_2 point = (e.a.a.a_2) state[1];
        OfficeDeviceActivity.startScan(activity);
        return null;
    }
}
