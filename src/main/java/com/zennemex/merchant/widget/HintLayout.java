/*
 * A FrameLayout that shows a lazily inflated hint panel (a Lottie icon plus a text line) over its
 * children for loading or empty states. inflateHint must run before setAnim. The icon and text
 * setters quietly do nothing until then. inflateHint inflates the panel only once, then makes it
 * visible on every call. While the panel is visible, click listeners are routed to it instead of
 * to the layout.
 */
package com.zennemex.merchant.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.zenritia.coffecc.R;

/**
 *    desc   : 可实现 Loading 或者空提示的布局
 */
public final class HintLayout extends FrameLayout {

    /**
     * Null until the first inflateHint call; the icon and text views below are looked up from it
     * at that point.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public ViewGroup mContainer;
    @SuppressWarnings("FieldCanBeLocal")
    public LottieAnimationView mIconView;
    public TextView mHintView;

    public HintLayout(@NonNull Context context) {
        this(context, null);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 拦截事件不向下层传递
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public boolean isHintVisible(){
        // False before the first inflation as well as when the panel is hidden.
        return mContainer != null && mContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 创建提示布局
     */
    public void inflateHint() {
        if (mContainer == null) {
            // Inflated with attachToRoot false and added explicitly below; the null check
            // guarantees it is added only once.
            mContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
            mIconView = mContainer.findViewById(R.id.iv_hint_icon);
            mHintView = mContainer.findViewById(R.id.iv_hint_text);
            if (mContainer.getBackground() == null) {
                // A panel without its own background gets the theme's window background, read
                // through a TypedArray that is recycled right after.
                TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                mContainer.setBackground(typedArray.getDrawable(0));
                typedArray.recycle();
            }
            addView(mContainer);
        }
        // 将布局设置为显示状态
        if (!isHintVisible()) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setAnim(int res){
        // Needs inflateHint first, because mIconView is only assigned there.
        mIconView.setAnimation(res);
        mIconView.playAnimation();
    }

    public void setHint(int id) {
        // Resolves the string resource and goes through the null-checked overload.
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        // A null text leaves the previous hint unchanged.
        if (mHintView != null && text != null) {
            mHintView.setText(text);
        }
    }

    public void setIcon(@DrawableRes int id) {
        setIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public void setIcon(Drawable drawable){
        if (mIconView != null) {
            mIconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Chosen at call time: a listener set while the panel is hidden goes to the layout itself
        // and is not moved onto the panel later.
        if (isHintVisible()) {
            mContainer.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }
}
