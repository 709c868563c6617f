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

import b.h.a.b_2;
import b.h.a.f.a_2;

import com.zenritia.coffecc.R;

public class TitleBar extends FrameLayout implements Runnable, View.OnClickListener {

    public static a_2 q;

    public final TextView n;
    private final TextView leftView;
    private final TextView rightView;
    private b_2 listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        n = addText(Gravity.CENTER);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        n.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        n.setText(array.getText(R.styleable.TitleBar_title));
        leftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        Drawable icon = array.getDrawable(R.styleable.TitleBar_leftIcon);
        boolean backButton = array.getBoolean(R.styleable.TitleBar_backButton, true);
        array.recycle();

        if (q != null) {
            if (getBackground() == null) {
                setBackground(q.a());
            }
            if (icon == null && backButton) {
                icon = q.b();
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

    public void a(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == n) {
            listener.a(v);
        } else {
            listener.onRightClick(v);
        }
    }

    public TitleBar setTitle(CharSequence title) {
        n.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return n.getText();
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    public void a(CharSequence title) { setRightTitle(title); }

    @Override
    public void run() {
        requestLayout();
    }
}
