// Stand-in for the unserved AndroidProject base module (BaseDialog + Builder): AppCompat dialogs built from a layout.
package b.h.b;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends AppCompatDialog implements DialogInterface.OnShowListener {

    private final List<j> showListeners = new ArrayList<>();

    public d_2(Context context, int themeResId) {
        super(context, themeResId);
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (j listener : showListeners) {
            listener.b(this);
        }
    }

    public interface h<V extends View> {
        void a(d_2 dialog, V view);
    }

    public interface j {
        void b(d_2 dialog);
    }

    @SuppressWarnings("unchecked")
    public static class b_2<B extends b_2> implements View.OnClickListener {

        public final Context i;
        public d_2 j_3;

        private final FrameLayout parent;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<j> showListeners = new ArrayList<>();
        private View contentView;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean dimEnabled = true;
        private boolean cancelable = true;

        public b_2(Context context) {
            i = context;
            parent = new FrameLayout(context);
        }

        public B c(int layoutId) {
            contentView = LayoutInflater.from(i).inflate(layoutId, parent, false);
            parent.removeAllViews();
            parent.addView(contentView);
            return (B) this;
        }

        public B setContentView(int layoutId) { return c(layoutId); }

        public B b(int style) {
            animStyle = style;
            return (B) this;
        }

        public B d(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setGravity(int gravity) { return d(gravity); }

        public B f(int width) {
            this.width = width;
            return (B) this;
        }

        public B e(int height) {
            this.height = height;
            return (B) this;
        }

        public B a(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return (B) this;
        }

        public B b(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B a(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public B a(int id, h listener) {
            findViewById(id).setOnClickListener(v -> listener.a(j_3, v));
            return (B) this;
        }

        public B setOnClickListener(int id, h listener) { return a(id, listener); }

        public void a(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
        }

        public B a(j listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public d_2 b() {
            if (contentView == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            d_2 dialog = new d_2(i, 0);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(parent);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            params.windowAnimations = animStyle;
            window.setAttributes(params);
            if (dimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.showListeners.addAll(showListeners);
            j_3 = dialog;
            return dialog;
        }

        public d_2 h() {
            if (j_3 == null) {
                b();
            }
            j_3.show();
            return j_3;
        }

        public d_2 show() { return h(); }

        public void f() {
            if (j_3 != null) {
                j_3.dismiss();
            }
        }

        public Resources e() {
            return i.getResources();
        }

        public String a(int id) {
            return i.getString(id);
        }

        public String getString(int id) { return a(id); }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public void a(Runnable r, long delayMillis) {
            handler.postDelayed(r, delayMillis);
        }
    }
}
