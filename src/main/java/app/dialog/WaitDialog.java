/*
 * Builds a non-cancellable wait dialog with a message view, no background dimming and the platform
 * Toast animation.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zenritia.coffecc.R;

/***
 * 等待对话框
 */
public final class WaitDialog extends com.hjq.base.BaseDialog.Builder<WaitDialog> {

    public final TextView messageView;

    public WaitDialog(Context context) {
        super(context);
        setContentView(R.layout.wait_dialog);

        // 使用 Toast 的动画效果
        setAnimStyle(android.R.style.Animation_Toast);
        setBackgroundDimEnabled(false);
        setCancelable(false);

        messageView = findViewById(R.id.tv_wait_message);
    }
}
