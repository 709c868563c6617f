// Stand-in for the unserved AndroidProject base module (BaseActivity): layout, init hooks, clicks, extras, result callbacks.
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<OnActivityCallback> callbacks = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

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
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode;
        do {
            requestCode = new Random().nextInt(0xFFFF);
        } while (callbacks.get(requestCode) != null);
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public BaseActivity getActivity() {
        return this;
    }

    public boolean getBoolean(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    public Serializable getObject(String key) {
        return getIntent().getSerializableExtra(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return getIntent().getStringArrayListExtra(key);
    }

    public int getInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
