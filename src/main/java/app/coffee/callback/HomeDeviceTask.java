/*
 * Resumes an intercepted scan start: run reads the activity from the saved state array and calls
 * HomeDeviceActivity.startScan with it.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeDeviceTask extends AroundClosure {
    public HomeDeviceTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        // The state array holds the activity at index 0 and the join point at index 1.
        HomeDeviceActivity activity = (HomeDeviceActivity) params[0];

        JoinPoint joinPoint = (JoinPoint) params[1];

        HomeDeviceActivity.startScan(activity);

        return null;
    }
}
