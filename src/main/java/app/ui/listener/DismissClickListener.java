package app.ui.listener;

import android.view.View;

import b.h.b.d_2;

/**
 * Holds no state, so one shared instance serves every dialog; the private constructor keeps it
 * single.
 */
public final class DismissClickListener implements d_2.h {

    public static final DismissClickListener instance = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void a(d_2 dialog, View iconView) {
        dialog.dismiss();
    }
}
