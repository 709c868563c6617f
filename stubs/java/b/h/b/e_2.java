// Stand-in for the unserved AndroidProject base module (BaseFragment): layout, lazy init hooks, clicks, host activity.
package b.h.b;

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

import com.hjq.base.BaseActivity;

@SuppressWarnings("unchecked")
public abstract class e_2<A extends BaseActivity> extends ViewFinder implements View.OnClickListener {

    public A activity, e0;
    public View f0;
    public BaseActivity.a_2 h0;

    private boolean initialized;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = e0 = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        activity = e0 = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (f0 == null) {
            f0 = inflater.inflate(getLayoutId(), container, false);
        }
        if (f0.getParent() != null) {
            ((ViewGroup) f0.getParent()).removeView(f0);
        }
        return f0;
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

    public int getLayoutId() { return R(); }
    public int R() { return 0; }
    public void initView() { T(); }
    public void T() { }
    public void initData() { S(); }
    public void S() { }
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

    public void a(Runnable r, long delayMillis) { postDelayed(r, delayMillis); }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void a(Class<? extends Activity> cls) { startActivity(cls); }

    public String a(int id) { return getString(id); }

    public void a(Intent intent, int requestCode) { startActivityForResult(intent, requestCode); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public BaseActivity.a_2 getActivityResultCallback() { return h0; }
    public void setActivityResultCallback(BaseActivity.a_2 callback) { h0 = callback; }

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
