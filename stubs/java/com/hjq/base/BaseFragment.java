// Stand-in for the unserved AndroidProject base module (BaseFragment): layout, lazy init hooks, clicks, host activity.
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

@SuppressWarnings("unchecked")
public abstract class BaseFragment<A extends BaseActivity> extends ViewFinder implements View.OnClickListener {

    public A activity;
    public View rootView;
    public BaseActivity.OnActivityCallback activityCallback;

    private boolean initialized;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            initView();
            initData();
            loadData();
        }
        refreshLoginState();
    }

    public int getLayoutId() { return 0; }
    public void initView() { }
    public void initData() { }
    public void loadData() { }
    public void refreshLoginState() { }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public BaseActivity.OnActivityCallback getActivityResultCallback() { return activityCallback; }
    public void setActivityResultCallback(BaseActivity.OnActivityCallback callback) { activityCallback = callback; }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/** Non-generic layer, so fragments that extend the base raw still get a generic findViewById. */
abstract class ViewFinder extends Fragment {

    public <V extends View> V findViewById(int id) {
        return requireView().findViewById(id);
    }
}
