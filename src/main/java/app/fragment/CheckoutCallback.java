package app.fragment;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * On success the fragment refreshes its store, which keeps the commit button disabled until one
 * is picked; on failure only the base handling runs.
 */
public class CheckoutCallback extends HttpCallback {

    public final SelfCollectionOrderFragment fragment;

    public CheckoutCallback(SelfCollectionOrderFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        fragment.refreshStore();
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
