/*
 * Passes the list of StoreBean entries from a store-list response to SelectStoreActivity's
 * adapter. A null response throws NullPointerException.
 */
package app.coffee.callback;

import app.auth.BaseResponse;

import com.zenritia.coffecc.http.response.StoreBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.SelectStoreActivity;

import java.util.List;

public class SelectStoreCallback extends HttpCallback<BaseResponse<List<StoreBean>>> {

    public final SelectStoreActivity activity;

    public SelectStoreCallback(SelectStoreActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<List<StoreBean>> data) {
        if (data == null) {
            throw null;
        }
        // setData gets the list exactly as returned, so a null or empty list is forwarded without
        // a check, and onEnd closes no dialog.
        activity.adapter.setData(data.getData());
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
