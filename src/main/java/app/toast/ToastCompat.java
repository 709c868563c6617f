/*
 * A TextToast that uses reflection to reach Toast's mTN object and replace its mHandler with a
 * SafeHandler wrapping the original one. This lets the window exceptions that SafeHandler drops be
 * swallowed while that handler runs.
 */
package app.toast;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast兼容类
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public final class ToastCompat extends TextToast {

    public ToastCompat(Application context) {
        super(context);
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            Field handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            // If either field is missing or inaccessible, the catch leaves the toast with its
            // original handler.
            handlerField.set(tn, new SafeHandler(handler));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // ignored
        }
    }
}
