/*
 * Resumes an intercepted scan start for the self-help order screen: run takes the activity from
 * the saved state and calls startScanActivity with it.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.SelfHelpOrderDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class SelfHelpOrderTask extends AroundClosure {
    public SelfHelpOrderTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the activity at index 0 and the join point at index 1.
        SelfHelpOrderDetailActivity activity = (SelfHelpOrderDetailActivity) state[0];

        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];

        SelfHelpOrderDetailActivity.startScanActivity(activity);

        return null;
    }
}
