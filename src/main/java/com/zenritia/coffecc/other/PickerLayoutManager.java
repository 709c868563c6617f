/*
 * Lays out a RecyclerView as a picker: after each layout pass and before each scroll it shrinks
 * every visible child in line with how far its centre is from the list's centre line. A
 * LinearSnapHelper, attached when the manager is attached, settles the nearest item in the middle.
 * The RecyclerView reference is stored on attach and cleared on detach, and onMeasure reads it, so
 * measuring needs the manager to be attached.
 */
package com.zenritia.coffecc.other;

import androidx.core.view.ViewCompat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 自定义 RecyclerView 选择器布局管理器
 */
public class PickerLayoutManager extends LinearLayoutManager{

    /** 最小缩放值 */
    public float minScale;

    /**
     * Set in onAttachedToWindow and reset to null in onDetachedFromWindow; onMeasure dereferences
     * it.
     */
    public RecyclerView recyclerView;

    /** One snap helper for the manager's life: attaching it again to the same RecyclerView does nothing. */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    /**
     * LinearLayoutManager's context constructor gives the default vertical orientation without
     * reversal. minScale starts at 0 until a caller sets it, so items at or beyond half the span
     * away shrink to nothing.
     */
    protected PickerLayoutManager() {
        super(null);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // 开启自动测量
        return true;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // 计算宽高
        int width = RecyclerView.LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), ViewCompat.getMinimumWidth(recyclerView));
        // The desired size passed to chooseSize is only the padding, so under wrap_content the
        // size is the larger of the padding and the minimum dimension, capped by the spec; child
        // views add nothing to it.
        int height = RecyclerView.LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), recyclerView.getMinimumHeight());


        // 设置宽高
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // 缩放 ItemView
        if (getItemCount() >= 0 && !state.isPreLayout()) {
            // Runs after super has placed the children, so the scale uses their new bounds;
            // pre-layout passes are skipped.
            scaleHorizontally();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 缩放 ItemView
        scaleHorizontally();
        // Scales from the child positions before this dx is applied, then lets LinearLayoutManager
        // do the actual scroll.
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 缩放 ItemView
        scaleVertically();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * Scale falls linearly from 1 at the centre line to minScale at half the width or more. For
     * example, with width 1000 and minScale 0.5, mid is 500 and d is 0.5; a child centred at 250
     * gets 1 - 0.5 × 250 / 500 = 0.75, and one centred at 0 or further out is capped at 0.5.
     */
    public final void scaleHorizontally() {
        // 获取 RecyclerView 中心线 X 坐标
        float mid = getWidth() / 2.0f;
        // d 是缩放因子，d 越大缩小越快
        float d = 1.0f - minScale;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // 获取 ItemView 中心线 X 坐标
                float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
                // 离中心线越远，缩放越小
                float scale = 1.0f + -d * Math.min(mid, Math.abs(mid - childMid)) / mid;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }

    /**
     * The same rule as scaleHorizontally, along the height: a child centred a quarter of the
     * height from the middle, with minScale 0.5, gets scale 0.75.
     */
    public final void scaleVertically() {
        // 获取 RecyclerView 中心线 Y 坐标
        float mid = getHeight() / 2.0f;
        // d 是缩放因子，d 越大缩小越快
        float d = 1.0f - minScale;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // 获取 ItemView 中心线 Y 坐标
                float childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f;
                // 离中心线越远，缩放越小
                float scale = 1.0f + -d * Math.min(mid, Math.abs(mid - childMid)) / mid;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerView = recyclerView;
        // 设置 RecyclerView 内容超出 padding 部分显示出来
        recyclerView.setClipToPadding(false);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerView = null;
    }
}
