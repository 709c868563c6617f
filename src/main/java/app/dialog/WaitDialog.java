package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zenritia.coffecc.R;

/***
 * 等待对话框
 */
public final class WaitDialog extends b.h.b.d_2.b_2<WaitDialog> {

    /**
     * Public so callers can set the waiting message text directly.
     */
    public final TextView messageView;

    public WaitDialog(Context context) {
        super(context);
        c(R.layout.wait_dialog);

        // 使用 Toast 的动画效果
        b(android.R.style.Animation_Toast);
        a(false);
        b(false);

        messageView = (TextView) findViewById(R.id.tv_wait_message);
    }
}
