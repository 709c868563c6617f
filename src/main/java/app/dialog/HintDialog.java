/*
 * Builds a hint dialog that shows an icon and a message, cannot be cancelled, does not dim the
 * background and closes itself. create() refuses to build without both the icon and the message.
 * Once the dialog is shown, the builder posts itself as a Runnable that dismisses it after
 * duration milliseconds.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

import com.zenritia.coffecc.R;

/**
 *    desc   : 提示对话框（自动消失，默认两秒）
 */
public final class HintDialog extends BaseDialog.Builder<HintDialog> implements Runnable, BaseDialog.OnShowListener {

    public final ImageView iconView;
    public final TextView messageView;

    /**
     * Auto-dismiss delay in milliseconds, counted from onShow(BaseDialog).
     */
    public int duration = 2000;

    public HintDialog(Context context) {
        super(context);
        setContentView(R.layout.hint_dialog);
        // Uses the platform toast animation.
        setAnimStyle(android.R.style.Animation_Toast);
        setBackgroundDimEnabled(false);
        // Back presses and outside touches do not close it; the timer in run() does.
        setCancelable(false);

        messageView = findViewById(R.id.tv_hint_message);
        iconView = findViewById(R.id.iv_hint_icon);

        // The dialog registers itself as its own BaseDialog.OnShowListener.
        addOnShowListener(this);
    }

    public HintDialog setIcon(int id) {
        iconView.setImageResource(id);
        return this;
    }

    /**
     * Alias of setIcon.
     */
    public HintDialog setIconImage(int id) {
        return setIcon(id);
    }

    public HintDialog setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    /**
     * Alias of setMessageRes.
     */
    public HintDialog setMessage(int id) {
        return setMessageRes(id);
    }

    public HintDialog setMessageRes(int id) {
        String text = getString(id);
        messageView.setText(text);
        return this;
    }



    @Override
    public BaseDialog create() {
        // A missing icon drawable or empty message text throws IllegalArgumentException, so both
        // setters must run before create().
        if (iconView.getDrawable() == null) {
            throw new IllegalArgumentException("The display type must be specified");
        }
        if (TextUtils.isEmpty(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.create();
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // duration is read at show time, so changing it after the dialog is shown has no effect on
        // this run.
        postDelayed(this, duration);
    }

    /**
     * {@link Runnable}
     */

    @Override
    public void run() {
        // The dialog may already be closed when the delay ends, so dismiss() runs only if it still
        // exists and is showing.
        if (mDialog != null && mDialog.isShowing()) {
            dismiss();
        }
    }
}
