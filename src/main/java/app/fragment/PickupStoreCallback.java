package app.fragment;

import app.api.ApiError;
import app.auth.BaseResponse;
import app.http.HttpCallback;
import app.http.HttpListener;

/**
 * Handles the store address request. Failures are forwarded only when a listener was supplied at
 * construction.
 */
public class PickupStoreCallback extends HttpCallback<BaseResponse> {

    /** 所属 Fragment */
    public final PickupStoreFragment owner;

    public PickupStoreCallback(PickupStoreFragment fragment, HttpListener callback) {
        super(callback);
        owner = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.adapter.setItems(null);
    }

    @Override
    public void onFailure(ApiError e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }
}
