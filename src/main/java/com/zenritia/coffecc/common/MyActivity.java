/*
 * Base activity adding slide transitions, status bar setup, a lazily found title bar, toast
 * messages and a reference-counted wait dialog. The wait dialog is tied to HTTP callbacks. onStart
 * and onEnd of each request call showWaitDialog and dismissWaitDialog, which share mLoadingCount.
 * A show increments the count and displays the dialog after 300 ms only if the count is still
 * positive. A dismiss decrements it and hides the dialog only at zero. Title bar clicks and titles
 * go through TitleBarHelper, except the left button, which acts as back.
 */
package com.zenritia.coffecc.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.http.listener.OnHttpListener;

import app.dialog.WaitDialog;
import app.auth.BaseResponse;
import app.ui.MessageView;
import app.ui.TitleBarHelper;
import app.ui.TitleBarHost;
import app.ui.ToastHelper;

import okhttp3.Call;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.R;

/**
 * desc   : 应用界面的 Activity 基类
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public abstract class MyActivity extends BaseActivity
        implements MessageView, TitleBarHost, OnHttpListener {

    // Number of unbalanced show calls; never goes below zero. E.g. two requests start (2), one
    // ends (1, dialog stays), the other ends (0, dialog dismissed).
    public int mLoadingCount;
    /** 标题栏对象 */
    public TitleBar mTitleBar;
    /** 状态栏沉浸 */
    public ImmersionBar mImmersionBar;

    public BaseDialog mWaitDialog;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default one.
        overridePendingTransition(R.anim.left_in_activity, R.anim.left_out_activity);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
    }

    /**
     * 初始化标题栏
     */
    @Override
    @CallSuper
    public void initLayout() {
        // Registers this activity as the title bar listener, builds the immersion bar only once,
        // and initializes it on every call.
        super.initLayout();
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        if (mImmersionBar == null) {
            mImmersionBar = createImmersionBar();
        }
        mImmersionBar.init();

        // 设置共同沉浸式样式
        if (getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    /**
     * 创建沉浸式栏配置
     */
    @NonNull
    public ImmersionBar createImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        // Dark status bar text follows isImmersionEnabled, so subclasses can switch it off by
        // overriding that method.
        bar.statusBarDarkFont(isImmersionEnabled(), 0.2f);
        return bar;
    }

    /**
     * 是否开启沉浸栏模式
     */
    public boolean isImmersionEnabled(){
        return true;
    }

    /**
     * 获取标题栏对象
     */
    @Override
    @Nullable
    public TitleBar getTitleBar() {
        // The lookup result is cached; a null result is looked up again on the next call.
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(findViewById(android.R.id.content));
        }
        return mTitleBar;
    }

    /**
     * {@link MessageView}
     */

    @Override
    public void setMessage(CharSequence text) {
        ToastHelper.showToast(this, text);
    }

    @Override
    public void setMessageRes(@StringRes int id) {
        ToastHelper.showToast(this, id);
    }

    @Override
    public void onSucceed(Object result) {
        // Only BaseResponse results produce a toast; other successful results are silent.
        if (result instanceof BaseResponse) {
            setMessage(((BaseResponse) result).getMessage());
        }
    }

    @Override
    public void onStart(Call call) {
        showWaitDialog();
    }
    @Override
    public void onEnd(Call call) {
        dismissWaitDialog();
    }
    public void showWaitDialog() {
        mLoadingCount++;

        // The 300 ms delay means a request that ends sooner drops the count back to 0 first, so
        // this runnable returns and the dialog never flashes.
        postDelayed(() -> {
            if (mLoadingCount <= 0) {
                return;
            }
            // 显示对话框
            if (isFinishing()) {
                return;
            }
            // Created once and reused; it is not cancelable, so only dismissWaitDialog or
            // onDestroy closes it.
            if (mWaitDialog == null) {
                WaitDialog dialogBuilder = new WaitDialog(MyActivity.this);
                dialogBuilder.setCancelable(false);
                mWaitDialog = dialogBuilder.create();
            }
            if (mWaitDialog.isShowing()) {
                return;
            }
            mWaitDialog.show();
        }, 300);
    }

    public void dismissWaitDialog() {
        if (mLoadingCount > 0) {
            mLoadingCount--;
        }
        // A non-zero count means other requests are still pending, so the dialog stays.
        if (mLoadingCount != 0) {
            return;
        }
        if (mWaitDialog == null || !mWaitDialog.isShowing()) {
            return;
        }
        // 隐藏对话框
        if (isFinishing()) {
            return;
        }
        mWaitDialog.dismiss();
    }

    // Also increments mLoadingCount, so each call needs a matching dismissWaitDialog or hideDialog
    // to close the dialog.
    public void showMessageDialog(String message) {
        mLoadingCount++;

        postDelayed(() -> {
            if (mLoadingCount <= 0) {
                return;
            }
            // 显示对话框
            if (isFinishing()) {
                return;
            }
            if (mWaitDialog == null) {
                WaitDialog dialogBuilder = new WaitDialog(MyActivity.this);
                dialogBuilder.setCancelable(false);
                mWaitDialog = dialogBuilder.create();
            }
            // The text is set before the isShowing check, so an already visible dialog still gets
            // the new message; a null message hides the text view.
            TextView messageView = mWaitDialog.findViewById(R.id.tv_wait_message);
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            if (mWaitDialog.isShowing()) {
                return;
            }
            mWaitDialog.show();
        }, 300);
    }

    public void showDialog() { showWaitDialog(); }

    public void hideDialog() { dismissWaitDialog(); }

    @Override
    public void onFail(Exception e) {
        setMessage(e.getMessage());
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the reference dropped before destruction so it does not
        // outlive this window.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mWaitDialog = null;
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            TitleBar bar = getTitleBar();
            // Writes the title directly into the bar's title view, then posts the bar itself as a
            // Runnable.
            bar.titleView.setText(title);
            bar.post(bar);
        }
    }

    @Override
    public void setTitle(int id) {
        // Resolves the resource so both overloads update the title bar through the same path.
        setTitle(getString(id));
    }

    @Override
    public TitleBar findTitleBar(ViewGroup group) {
        return TitleBarHelper.findTitleBar(this, group);
    }

    @Override
    public void setTitleBarTitle(@StringRes int id) {
        TitleBarHelper.setTitle(this, id);
    }

    @Override
    public void setTitleBarTitle(CharSequence title) {
        TitleBarHelper.setTitle(this, title);
    }

    @Override
    public CharSequence getRightTitle() {
        return TitleBarHelper.getRightTitle(this);
    }

    @Override
    public void onTitleClick(View titleBar) {
        TitleBarHelper.onTitleClick(this, titleBar);
    }

    @Override
    public void onLeftClick(View titleBar) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View titleBar) {
        TitleBarHelper.onRightClick(this, titleBar);
    }

}
