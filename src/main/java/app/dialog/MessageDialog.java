/*
 * Builds a message dialog on top of UiDialogBuilder. Its layout is inserted into the inherited
 * container at index 1. Confirm and cancel clicks go to an optional MessageDialogListener, and
 * create() refuses an empty message.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

import com.zenritia.coffecc.R;

/**
 *    desc   : 消息对话框
 */
public final class MessageDialog extends UiDialogBuilder<MessageDialog> {

    public final TextView messageView;

    public MessageDialogListener listener;

    public MessageDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.message_dialog, container, false);
        // Inserted at index 1, after the container's first child.
        container.addView(contentView, 1);

        messageView = findViewById(R.id.tv_message_message);
    }

    public MessageDialog setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    public MessageDialog setListener(MessageDialogListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ui_confirm:
                // When cancelable, the dialog is dismissed before the listener runs; otherwise it
                // stays open and the listener must close it.
                if (cancelable) {
                    dismiss();
                }
                if (listener != null) {
                    // The listener receives mDialog, the dialog built by this builder.
                    listener.onConfirm(mDialog);
                }
                break;
            case R.id.tv_ui_cancel:
                if (cancelable) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onCancel(mDialog);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseDialog create() {
        // Only an exactly empty text throws; a message of spaces passes.
        if ("".equals(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.create();
    }
}
