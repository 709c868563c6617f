// Stand-in for the unserved PageIndicatorView library's base animation (what DropAnimation extends).
package com.rd.animation.type;

import android.animation.Animator;

public abstract class BaseAnimation {
    public long animationDuration = 350;
    public com.rd.animation.controller.ValueController.UpdateListener listener;
    public Animator animator;

    public BaseAnimation(com.rd.animation.controller.ValueController.UpdateListener listener) {
        this.listener = listener;
        animator = createAnimator();
    }

    public abstract Animator createAnimator();

    public abstract BaseAnimation duration(long duration);

    public abstract BaseAnimation progress(float value);
}
