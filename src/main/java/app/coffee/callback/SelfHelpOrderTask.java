package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.SelfHelpOrderDetailActivity;

import e.a.b.a.a_2;

public class SelfHelpOrderTask extends a_2 {
    public SelfHelpOrderTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Index 0 must be the activity and index 1 the join point; the scan is then started on
        // that activity.
        Object[] state = this.a;
        SelfHelpOrderDetailActivity activity = (SelfHelpOrderDetailActivity) state[0];

        e.a.a.a_2 joinPoint = (e.a.a.a_2) state[1];

        SelfHelpOrderDetailActivity.startScanActivity(activity);

        return null;
    }
}
