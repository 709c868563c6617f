/*
 * Handles the store address response in the self-help flow. On a non-null response it calls
 * refreshStore, which enables commit and runs checkout only if the fragment's storeBean is already
 * set; onEnd just forwards to the listener.
 */
package app.fragment;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import app.auth.BaseResponse;

public class SelfHelpLoadCallback extends HttpCallback<BaseResponse> {
    public final SelfHelpOrderFragment fragment;

    public SelfHelpLoadCallback(SelfHelpOrderFragment fragment, OnHttpListener httpListener) {
        super(httpListener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // the response itself is required, its content is not used
        if (response == null){
            throw new NullPointerException();
        }
        fragment.refreshStore();
    }

    @Override
    public void onEnd(Call httpCall) {
        if (this.mListener != null){
            this.mListener.onEnd(httpCall);
        }
    }
}
