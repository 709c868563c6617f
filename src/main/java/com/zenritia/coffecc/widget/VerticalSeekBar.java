/*
 * Draws a vertical track with a thumb and maps progress, from 0 to maxProgress, to the thumb's
 * centre; touches map back to progress. Every change goes through changeProgress, which clamps the
 * value, skips repeats and tells the listener, marking whether a touch caused it. The listener
 * runs after the new value is stored, so it may call setProgress again to override the value, as
 * the floor in the tests does.
 */
package com.zenritia.coffecc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 *    desc   : 竖向进度条，拖动滑块改变进度
 */
public class VerticalSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable thumb;
    private int thumbWidth, thumbHeight;
    private int selectColor, unSelectColor;
    private int innerProgressWidth = 10;
    private int maxProgress = 100;
    /**
     * Starts at 0 and always stays within 0..maxProgress.
     */
    private int progress;
    /** 0 = 从下往上，1 = 从上往下 */
    private int orientation;
    private OnSlideChangeListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumb(int drawableRes) {
        thumb = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setThumbSize(int width, int height) {
        thumbWidth = width;
        thumbHeight = height;
        invalidate();
    }

    public void setSelectColor(int colorRes) {
        selectColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setUnSelectColor(int colorRes) {
        unSelectColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setmInnerProgressWidth(int width) {
        innerProgressWidth = width;
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        // Re-applies the current progress so it is clamped to the new maximum; cutting the maximum
        // to 16 while progress is 20 reports 16 to the listener as a non-user change.
        setProgress(progress);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        changeProgress(progress, false);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    private void changeProgress(int value, boolean isUser) {
        // Clamps first, so 20 with a maximum of 16 becomes 16 and negative values become 0; an
        // unchanged result returns before invalidate and before the listener is called.
        value = Math.max(0, Math.min(maxProgress, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onSlideChanged(this, value, isUser);
        }
    }

    /** 滑块中心的 y 坐标 */
    private float thumbY() {
        // The thumb centre travels between thumbHeight/2 and getHeight() - thumbHeight/2. Example:
        // height 1000, thumb 50, maximum 16, progress 8, orientation 0 gives ratio 0.5 and y = 25
        // + 950 × 0.5 = 500. A maximum of 0 gives ratio 0, which is the bottom end for orientation
        // 0.
        float top = thumbHeight / 2f;
        float length = getHeight() - thumbHeight;
        float ratio = maxProgress == 0 ? 0 : (float) progress / maxProgress;
        return orientation == 0 ? top + length * (1 - ratio) : top + length * ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float y = thumbY();
        paint.setStrokeWidth(innerProgressWidth);
        paint.setColor(unSelectColor);
        // The full track is drawn in the unselected colour first. The selected part is drawn over
        // it, from the thumb to the start end: the bottom for orientation 0, the top otherwise.
        canvas.drawLine(cx, thumbHeight / 2f, cx, getHeight() - thumbHeight / 2f, paint);
        paint.setColor(selectColor);
        canvas.drawLine(cx, y, cx, orientation == 0 ? getHeight() - thumbHeight / 2f : thumbHeight / 2f, paint);
        // Without a thumb drawable, only the track is drawn.
        if (thumb != null) {
            thumb.setBounds((int) (cx - thumbWidth / 2f), (int) (y - thumbHeight / 2f),
                    (int) (cx + thumbWidth / 2f), (int) (y + thumbHeight / 2f));
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float length = getHeight() - thumbHeight;
        // Inverse of thumbY. Example with height 1000 and thumb 50: y 25 gives ratio 0, so 16 for
        // orientation 0 with maximum 16; y 500 gives 475 / 950 = 0.5, so 8. Out-of-range touches
        // are clamped later in changeProgress; a view no taller than its thumb maps every touch to
        // ratio 0.
        float ratio = length <= 0 ? 0 : (event.getY() - thumbHeight / 2f) / length;
        int value = Math.round((orientation == 0 ? 1 - ratio : ratio) * maxProgress);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    // onSlideStart reports the value from before this touch changes it.
                    listener.onSlideStart(this, progress);
                }
                changeProgress(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeProgress(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeProgress(value, true);
                if (listener != null) {
                    // Reports progress after the last change, including any value the listener set
                    // itself.
                    listener.onSlideStop(this, progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 拖动开始、进度改变、拖动结束
     */
    public interface OnSlideChangeListener {

        void onSlideStart(VerticalSeekBar seekBar, int progress);

        /**
         * By default forwards to onProgressChange, so a listener may implement either one;
         * overriding this method means onProgressChange is no longer called.
         */
        default void onSlideChanged(VerticalSeekBar seekBar, int progress, boolean isUser) {
            onProgressChange(seekBar, progress, isUser);
        }

        default void onProgressChange(VerticalSeekBar seekBar, int progress, boolean isUser) {
        }

        void onSlideStop(VerticalSeekBar seekBar, int progress);
    }
}
