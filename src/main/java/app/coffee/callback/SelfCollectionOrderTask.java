package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.SelfCollectionOrderDetailActivity;

import e.a.b.a.a_2;

public class SelfCollectionOrderTask extends a_2 {
    public SelfCollectionOrderTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // The stored array must hold the activity at index 0 and the join point at index 1. Any
        // other type throws ClassCastException.
        Object[] params = this.a;
        SelfCollectionOrderDetailActivity activity = (SelfCollectionOrderDetailActivity) params[0];

        e.a.a.a_2 joinPoint = (e.a.a.a_2) params[1];

        SelfCollectionOrderDetailActivity.startScan(activity);

        return null;
    }
}
