/*
 * Base for dialog fragments that slide up from the bottom of the screen. onCreate sets the custom
 * dialog theme, and onCreateView sets the window animation and inflates the time picker layout
 * into contentView. onActivityCreated anchors the window to the bottom and makes it cancellable,
 * and onStart stretches it to the full screen width. Subclasses reach the inflated views through
 * contentView.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenritia.coffecc.R;

/**
 *    desc   : 从底部弹出的对话框
 */
public abstract class BottomDialogFragment extends DialogFragment {

    public View contentView;

    /**
     * Shows the dialog. The window is then stretched to the full screen
     * width while its current height is kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog=getDialog();
        if(dialog!=null)
        {
            dialog.show();
        }
        DisplayMetrics dm=new DisplayMetrics();
        // The activity's display metrics give the screen width in pixels.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels,getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // BOTTOM gravity pins the window to the lower edge of the screen.
        winParams.gravity = Gravity.BOTTOM;
        win.setAttributes(winParams);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Every key event, whether a press or a release, dismisses the dialog; returning false
        // leaves the event for further handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set after the base call, with CustomDialogFragment as the theme.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() must already return the dialog here, because its window is used directly.
        Window win = getDialog().getWindow();
        win.setWindowAnimations(R.style.animate_dialog);

        // The layout is inflated against the container without attaching it; the returned view is
        // added by the fragment machinery.
        contentView = inflater.inflate(R.layout.time_picker, container, false);
        return contentView;
    }
}
