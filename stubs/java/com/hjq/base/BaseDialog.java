// Stand-in for the unserved AndroidProject base module (BaseDialog + Builder): AppCompat dialogs built from a layout.
package com.hjq.base;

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

public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener {

    private final List<OnShowListener> showListeners = new ArrayList<>();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : showListeners) {
            listener.onShow(this);
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> implements View.OnClickListener {

        public final Context mContext;
        public BaseDialog mDialog;

        private final FrameLayout parent;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private View contentView;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean dimEnabled = true;
        private boolean cancelable = true;

        public Builder(Context context) {
            mContext = context;
            parent = new FrameLayout(context);
        }

        public B setContentView(int layoutId) {
            contentView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            parent.removeAllViews();
            parent.addView(contentView);
            return (B) this;
        }

        public B setAnimStyle(int style) {
            animStyle = style;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setText(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public B setOnClickListener(int id, OnClickListener listener) {
            findViewById(id).setOnClickListener(v -> listener.onClick(mDialog, v));
            return (B) this;
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            BaseDialog dialog = new BaseDialog(mContext, 0);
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
            mDialog = dialog;
            return dialog;
        }

        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public void postDelayed(Runnable r, long delayMillis) {
            handler.postDelayed(r, delayMillis);
        }
    }
}
