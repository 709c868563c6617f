/*
 * Handles the result of deleting custom tastes on MyCustomTasteActivity. On success it shows a
 * finish dialog, reloads the taste list and returns the screen from selection mode to its normal
 * state. On end, after success or failure, it passes the event on to the wrapped listener and
 * closes the activity's wait dialog.
 */
package app.ui.listener;

import android.view.View;

import app.auth.BaseResponse;
import app.dialog.HintDialog;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.MyCustomTasteActivity;

public class CustomTasteDeleteCallback extends com.hjq.http.listener.HttpCallback {

    public final MyCustomTasteActivity activity;

    public CustomTasteDeleteCallback(MyCustomTasteActivity activity, com.hjq.http.listener.OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        BaseResponse baseResponse = (BaseResponse)result;
        HintDialog dialog = new HintDialog(activity);
        dialog.iconView.setImageResource(R.drawable.finish_ic);
        dialog.messageView.setText("Successfully deleted!");
        dialog.show();
        MyCustomTasteActivity.reloadTaste(activity);
        // Selection mode is turned off, the title's right button goes back to the edit label, the
        // delete bar is hidden and the "new" bar is shown again.
        activity.adapter.selectionMode = false;
        activity.getTitleBar().setRightTitle(activity.getString(R.string.edit));
        activity.deleteLayout.setVisibility(View.GONE);
        activity.newLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd(okhttp3.Call error) {
        if (mListener != null) {
            mListener.onEnd(error);
        }
        activity.dismissWaitDialog();
    }
}
