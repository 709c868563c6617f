package app.dialog;

import a.m.a.a_2;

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

import java.lang.reflect.Field;

/**
 *    desc   : 从底部弹出的对话框
 */
public abstract class BottomDialogFragment extends a.m.a.c_2 {

    public View contentView;

    /**
     * Sets M and clears m0 before showing l0. The window is then stretched to the full screen
     * width while its current height is kept.
     */
    @Override
    public void K() {
        M=true;
        Dialog dialog=l0;
        if(dialog!=null)
        {
            m0 = false;
            dialog.show();
        }
        DisplayMetrics dm=new DisplayMetrics();
        i().getWindowManager().getDefaultDisplay().getMetrics(dm);
        l0.getWindow().setLayout(dm.widthPixels,l0.getWindow().getAttributes().height);
    }

    /**
     * The window is anchored to the bottom and can be cancelled by back or by an outside touch.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        Window win = l0.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.gravity = Gravity.BOTTOM;
        win.setAttributes(winParams);
        l0.setCancelable(true);
        l0.setCanceledOnTouchOutside(true);
        // Any key event, down or up, dismisses the dialog. Returning false leaves the event
        // unconsumed.
        l0.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return false;
            }
        });
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // g0 and h0 are assigned after the base call, with CustomDialogFragment as the style.
        super.b(savedInstanceState);
        g0 = 0;
        h0 = R.style.CustomDialogFragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window animations are set before inflating. The content is always the time_picker
        // layout, whatever the subclass.
        Window win = l0.getWindow();
        win.setWindowAnimations(R.style.animate_dialog);

        contentView = inflater.inflate(R.layout.time_picker, container, false);
        return contentView;
    }

    /**
     * Any reflection exception is ignored. This fragment is then added under tag in a new
     * transaction on parent, which is committed. parent must be an a.m.a.j, or the cast throws
     * ClassCastException.
     */
    public void a(a.m.a.i parent, String tag) {

        try {
            Field mDismissed = a.m.a.c_2.class.getDeclaredField("n0");
            Field mShownByMe = a.m.a.c_2.class.getDeclaredField("o0");
            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            Object ss = a.m.a.c_2.class.getConstructor().newInstance();
            mDismissed.set(ss,false);
            mShownByMe.set(ss,true);
        } catch (Exception e) {
        }

        a.m.a.j manager = (a.m.a.j) parent;
        a.m.a.r ft = new a_2(manager);
        ft.a(0, this, tag, 1);
        ft.a();
    }

    @Override
    public void H() {
        super.H();

    }
}
