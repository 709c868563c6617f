/*
 * Drives a drop-style indicator animation with int ValueAnimators whose updates each write one
 * dimension (width, height or radius) into a single shared DropAnimationValue. The listener
 * receives that value on every frame. createAnimator supplies an empty AnimatorSet with an
 * accelerate-decelerate interpolator. progress does not play the set; it seeks each child of the
 * set by hand, converting a fraction into play time through the animationDuration that duration
 * stores.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rd.animation.data.type.DropAnimationValue;
import com.rd.animation.type.BaseAnimation;

public class DropAnimation extends BaseAnimation {

    /**
     * One instance is shared by every animator from createValueAnimation and mutated in place, so
     * listeners receive the same object on each update.
     */
    public DropAnimationValue animationValue = new DropAnimationValue();

    public int widthStart;
    public int widthEnd;
    public int heightStart;
    public int heightEnd;
    public int radius;

    public DropAnimation(com.rd.animation.controller.ValueController.UpdateListener listener) {
        super(listener);
    }

    @Override
    public BaseAnimation duration(long duration) {
        // Kept for progress(float), which maps progress to play time.
        animationDuration = duration;

        // The AnimatorSet from createAnimator is not a ValueAnimator, so for it only
        // animationDuration is stored; child durations come from createValueAnimation.
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setDuration(duration);
        }

        return this;
    }

    @Override
    public BaseAnimation progress(float value) {
        if (animator != null) {
            // Fraction to milliseconds, e.g. value 0.5 with animationDuration 400 gives playTime
            // 200.
            long playTime = (long) (value * animationDuration);
            boolean isFirst = true;

            // The header cast reads the field, which must hold the AnimatorSet; the loop variable
            // shadows it only inside the body.
            for (Animator animator : ((AnimatorSet) animator).getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long duration = valueAnimator.getDuration();

                // Until isFirst is cleared, children seek to the full playTime; later ones are
                // offset by their own duration, e.g. playTime 300 with a 200 ms child gives 100.
                long currentPlayTime = isFirst ? playTime : playTime - duration;
                // A negative offset means this child's turn has not come yet, so it is left where
                // it is.
                if (currentPlayTime < 0) {
                    continue;
                }

                // Clamped so a child never seeks past its own end, e.g. 250 on a 200 ms child
                // becomes 200.
                currentPlayTime = currentPlayTime < duration ? currentPlayTime : duration;
                // Animators with no values set are skipped rather than sought.
                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(currentPlayTime);
                }

                // isFirst is cleared only by a child whose duration spans the whole animation, so
                // every child up to and including that one gets the unshifted playTime.
                if (isFirst && duration >= animationDuration) {
                    isFirst = false;
                }
            }
        }

        return this;
    }

    @Override
    public Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        return set;
    }

    /**
     * Animates ints from start to end over duration; type picks which field of the shared value
     * each frame updates.
     */
    public final ValueAnimator createValueAnimation(int start, int end, long duration, final AnimationType type) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                switch (type) {
                    case Height:
                        // Each animator writes only its own field of the shared animationValue, and the whole
                        // object is reported on every update.
                        animationValue.height = value;
                        break;

                    case Width:
                        animationValue.width = value;
                        break;

                    case Radius:
                        animationValue.radius = value;
                        break;
                }

                // With no listener, the value is still updated but nobody is notified.
                if (listener != null) {
                    listener.onValueUpdated(animationValue);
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
