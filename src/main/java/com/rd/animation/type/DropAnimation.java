package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import b.j.b.c.b.b_2;
import b.j.b.d.a_2;

public class DropAnimation extends a_2 {

    public b_2 i = new b_2();

    public int d;
    public int e;
    public int f;
    public int g;
    public int h;

    public DropAnimation(b.j.b.b.b_2.a_2 listener) {
        super(listener);
    }

    @Override
    public a_2 a(long duration) {
        // Kept for a(float), which maps progress to play time.
        a = duration;

        if (c instanceof ValueAnimator) {
            ((ValueAnimator) c).setDuration(duration);
        }

        return this;
    }

    @Override
    public a_2 a(float value) {
        if (c != null) {
            // value is progress through the total duration, e.g. 0.5 of 1000 ms gives 500 ms.
            long playTime = (long) (value * a);
            boolean isFirst = true;

            for (Animator animator : ((AnimatorSet) c).getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long duration = valueAnimator.getDuration();

                // The first child gets the whole play time. Once a child as long as the total
                // duration has been seen, later children get the play time minus their own
                // duration. For example, total 1000 ms at progress 0.7 gives a later 500 ms child
                // 200 ms. A negative result skips the child.
                long currentPlayTime = isFirst ? playTime : playTime - duration;
                if (currentPlayTime < 0) {
                    continue;
                }

                // Clamped so no child is set past its own end.
                currentPlayTime = currentPlayTime < duration ? currentPlayTime : duration;
                // Children with no values set are left alone.
                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(currentPlayTime);
                }

                if (isFirst && duration >= a) {
                    isFirst = false;
                }
            }
        }

        return this;
    }

    @Override
    public Animator a() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        return set;
    }

    public final ValueAnimator a(int start, int end, long duration, final AnimationType type) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                switch (type) {
                    case Height:
                        // Each animator writes only its own field of the shared i, and the whole
                        // object is reported on every update.
                        i.b = value;
                        break;

                    case Width:
                        i.a = value;
                        break;

                    case Radius:
                        i.c = value;
                        break;
                }

                if (b != null) {
                    b_2 value1 = i;
                    ((b.j.a_2) b).a(value1);
                }
            }
        });

        return animator;
    }

    public enum AnimationType {
        Width,
        Height,
        Radius
    }
}
