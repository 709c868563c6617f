/*
 * A single shared click listener that closes whichever dialog it is attached to, whatever view was
 * clicked.
 */
package app.ui.listener;

import android.view.View;

import com.hjq.base.BaseDialog;

public final class DismissClickListener implements BaseDialog.OnClickListener {

    /**
     * The constructor is private, so this instance is the only one and can be shared by every
     * dialog.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void onClick(BaseDialog dialog, View view) {
        dialog.dismiss();
    }
}
