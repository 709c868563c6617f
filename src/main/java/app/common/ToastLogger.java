/*
 * Wraps the base empty-text check so that every toast text is logged: empty ones at error level
 * and the rest at info level. The base result is returned unchanged.
 */
package app.common;

import android.util.Log;
import android.widget.Toast;

import app.toast.ToastTextChecker;

/**
 *    desc   : Toast 日志拦截处理
 */
public final class ToastLogger extends ToastTextChecker {

    @Override
    public boolean isEmptyText(Toast toast, CharSequence charSequence) {
        boolean isEmpty = super.isEmptyText(toast, charSequence);
        if (isEmpty) {
            Log.e("Toast", "空 Toast");
        } else {
            Log.i("Toast", charSequence.toString());
        }
        return isEmpty;
    }
}
