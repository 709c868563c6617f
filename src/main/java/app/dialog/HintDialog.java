package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import b.h.b.d_2;

import com.zenritia.coffecc.R;

/**
 *    desc   : 提示对话框（自动消失，默认两秒）
 */
public final class HintDialog extends d_2.b_2<HintDialog> implements Runnable, d_2.j {

    public final ImageView iconView;
    public final TextView messageView;

    /**
     * Auto-dismiss delay in milliseconds, counted from b(d_2).
     */
    public int duration = 2000;

    public HintDialog(Context context) {
        super(context);
        c(R.layout.hint_dialog);
        b(android.R.style.Animation_Toast);
        a(false);
        b(false);

        messageView = (TextView) findViewById(R.id.tv_hint_message);
        iconView = (ImageView) findViewById(R.id.iv_hint_icon);

        // The dialog registers itself as its own d_2.j listener.
        a(this);
    }

    public HintDialog setIcon(int id) {
        iconView.setImageResource(id);
        return this;
    }

    public HintDialog setIconImage(int id) {
        return setIcon(id);
    }

    public HintDialog setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    public HintDialog setMessage(int id) {
        return setMessageRes(id);
    }

    public HintDialog setMessageRes(int id) {
        String text = a(id);
        messageView.setText(text);
        return this;
    }



    /**
     * Building fails unless an icon drawable and a non-empty message have both been set.
     */
    @Override
    public d_2 b() {
        if (iconView.getDrawable() == null) {
            throw new IllegalArgumentException("The display type must be specified");
        }
        if (TextUtils.isEmpty(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.b();
    }

    /**
     * Schedules run() after duration ms.
     */
    @Override
    public void b(d_2 dialog) {
        a(this, duration);
    }

    /**
     * {@link Runnable}
     */

    @Override
    public void run() {
        // Dismisses only if the dialog still exists and is showing, so one closed earlier is left
        // alone.
        if (j_3 != null && j_3.isShowing()) {
            f();
        }
    }
}
