/*
 * Stores the arguments of an intercepted image picker launch for AspectJ around-advice; run takes
 * them from the constructor's array, not its own parameter, and starts ImageSelectActivity with
 * the activity, request code and listener.
 */
package app.coffee.callback;

import app.toast.ToastUtils;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageSelectTask extends AroundClosure {
    public ImageSelectTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected layout: activity at 0, request code at 1 (converted by toInt), listener at 2, and
        // join point at 3.
        Object[] params = this.state;
        BaseActivity context = (BaseActivity) params[0];
        int requestCode = ToastUtils.toInt(params[1]);
        ImageSelectActivity.ImageSelectListener listener = (ImageSelectActivity.ImageSelectListener) params[2];

        JoinPoint joinPoint = (JoinPoint) params[3];

        // run returns null after the launch.
        ImageSelectActivity.launch(context, requestCode, listener);

        return null;
    }
}
