/*
 * Resumes an intercepted scan start for the self-collection order screen: run takes the activity
 * from the saved state and calls startScan with it.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.SelfCollectionOrderDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class SelfCollectionOrderTask extends AroundClosure {
    public SelfCollectionOrderTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        // The state array holds the activity at index 0 and the join point at index 1.
        SelfCollectionOrderDetailActivity activity = (SelfCollectionOrderDetailActivity) params[0];

        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) params[1];

        SelfCollectionOrderDetailActivity.startScan(activity);

        return null;
    }
}
