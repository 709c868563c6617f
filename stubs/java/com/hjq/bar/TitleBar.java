// Stand-in for the unserved TitleBar library (com.hjq.bar.TitleBar): back/left text, centred title, right text.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.style.BaseTitleBarStyle;

import com.zenritia.coffecc.R;

public class TitleBar extends FrameLayout implements Runnable, View.OnClickListener {

    public static BaseTitleBarStyle defaultStyle;

    public final TextView titleView;
    private final TextView leftView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText(Gravity.CENTER);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(array.getText(R.styleable.TitleBar_title));
        leftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        Drawable icon = array.getDrawable(R.styleable.TitleBar_leftIcon);
        boolean backButton = array.getBoolean(R.styleable.TitleBar_backButton, true);
        array.recycle();

        if (defaultStyle != null) {
            if (getBackground() == null) {
                setBackground(defaultStyle.getBackground());
            }
            if (icon == null && backButton) {
                icon = defaultStyle.getBackIcon();
            }
        }
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else {
            listener.onRightClick(v);
        }
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    @Override
    public void run() {
        requestLayout();
    }
}
