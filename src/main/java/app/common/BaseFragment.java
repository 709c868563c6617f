/*
 * Base for fragments hosted by a MyActivity that combines HTTP callbacks, message display and
 * title-bar handling. Successful BaseResponse results and failures both become toast messages
 * through setMessage, which forwards to ToastHelper. Loading calls forward to the host activity's
 * wait dialog and are skipped while no activity is attached. Title-bar lookups and clicks go
 * through TitleBarHelper, with the found bar cached in titleBar. The status-bar helper is built
 * lazily and initialised on each resume, but only when a subclass enables it.
 */
package app.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.auth.BaseResponse;
import app.ui.MessageView;
import app.ui.TitleBarHelper;
import app.ui.TitleBarHost;
import app.ui.ToastHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;

import com.hjq.bar.TitleBar;
import com.zenritia.coffecc.common.MyActivity;

/**
 *    desc   : 表示 Fragment 的基类
 */
public abstract class BaseFragment<A extends MyActivity> extends com.hjq.base.BaseFragment<A>
        implements TitleBarHost,MessageView, OnHttpListener {



    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only BaseResponse results reach the toast, with the reply's message. Other result types
     * are ignored.
     */
    @Override
    public void onSucceed(Object result) {
        if (result instanceof BaseResponse) {
            setMessage(((BaseResponse) result).getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        // The exception's message may be null; it is passed on unchanged to the toast.
        setMessage(e.getMessage());
    }

    /**
     * Request start and end need no handling here; subclasses may override them, for example to
     * drive loading indicators.
     */
    @Override
    public void onStart(okhttp3.Call call) {
    }

    @Override
    public void onEnd(okhttp3.Call call) {
    }



    /**
     * {@link MessageView}
     */

    @Override
    public void setMessageRes(int messageRes) {
        ToastHelper.showToast(this, messageRes);
    }

    @Override
    public void setMessage(CharSequence message) {
        ToastHelper.showToast(this, message);
    }


    /**
     * Does nothing while activity is null, so it can be called at any time.
     */
    public void showLoading() {
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        MyActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        activity.showWaitDialog();
    }

    public void dismissLoading() {
        MyActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        activity.dismissWaitDialog();
    }

    /**
     * Same effect as showLoading, written with a direct field check.
     */
    public void showDialog() {
        if (activity != null) {
            activity.showWaitDialog();
        }
    }

    /**
     * Counterpart of dismissLoading, with the same null guard.
     */
    public void hideDialog() {
        if (activity != null) {
            activity.dismissWaitDialog();
        }
    }



    /**
     * {@link TitleBarHost}
     */
    public TitleBar titleBar;

    /**
     * The title bar is looked up once in rootView and cached. A null result is searched again on the
     * next call.
     */
    @Override
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // rootView is cast to ViewGroup, so it must be a ViewGroup when this runs.
            titleBar = findTitleBar(((ViewGroup) rootView));
        }
        return titleBar;

    }

    @Override
    public TitleBar findTitleBar(ViewGroup viewGroup) {
        return TitleBarHelper.findTitleBar(this, viewGroup);
    }

    @Override
    public void onLeftClick(View view) {
        // Click handling is delegated to TitleBarHelper, with this fragment as the host.
        TitleBarHelper.onLeftClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);

    }

    @Override
    public CharSequence getTitle() {
        return TitleBarHelper.getTitle(this);
    }

    @Override
    public void setTitleBarTitle(CharSequence title) {
        TitleBarHelper.setTitle(this, title);
    }



    @Override
    public void setTitleBarTitle(int id) {
        TitleBarHelper.setTitle(this, id);
    }

    /**
     * 状态栏 代理对象
     */
    public ImmersionBar immersionBar;

    /**
     * Built once and cached per fragment instance.
     */
    public ImmersionBar getImmersionBar() {
        // Requests dark status-bar text and keyboard-aware layout for this fragment.
        if (immersionBar == null) {
            // 获取当前 Fragment 对应的状态栏对象并进行配置
            immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).keyboardEnable(true);
        }
        return immersionBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the default of false this never runs. When enabled, init() runs on every resume, so
        // the bar is applied again when the fragment comes back.
        if (isImmersionBarEnabled()) {
            getImmersionBar().init();
        }
    }

    /**
     * 是否启用沉浸式状态栏
     */
    public boolean isImmersionBarEnabled() {
        // Subclasses return true to get the status-bar setup in onResume.
        return false;
    }
}
