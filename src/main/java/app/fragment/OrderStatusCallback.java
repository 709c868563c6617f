/*
 * Handles a store-list request. On success, it hands the response's list to the owning
 * SelfCollectionFragment's adapter. When the request ends, it forwards that event to the listener
 * from the constructor, but only if one is set.
 */
package app.fragment;

import com.zenritia.coffecc.http.response.StoreBean;

import java.util.List;

import okhttp3.Call;
import app.auth.BaseResponse;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class OrderStatusCallback extends HttpCallback<BaseResponse<List<StoreBean>>> {

    /** 所属 Fragment */
    public final SelfCollectionFragment owner;

    public OrderStatusCallback(SelfCollectionFragment fragment, OnHttpListener callback) {
        super(callback);
        owner = fragment;
    }

    @Override
    public void onSucceed(BaseResponse<List<StoreBean>> response) {
        owner.adapter.setItems(response.getData());
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
