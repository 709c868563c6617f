/*
 * AspectJ around-closure that, when run, ignores its arguments and starts a scan on the
 * OfficeDeviceActivity held in its state array.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfficeDeviceAsyncTask extends AroundClosure {

    /**
     * The argument array becomes the closure's state, which run later reads by index.
     */
    public OfficeDeviceAsyncTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // Index 0 must hold an OfficeDeviceActivity and index 1 a JoinPoint; other types throw
        // ClassCastException.
        OfficeDeviceActivity activity = (OfficeDeviceActivity) state[0];
        JoinPoint point = (JoinPoint) state[1];
        OfficeDeviceActivity.startScan(activity);
        return null;
    }
}
