/*
 * Updates CoffeeListActivity's list from a response that carries a list of CartBean entries, and
 * closes the activity's wait dialog when the request ends, after the parent's end handling has
 * run.
 */
package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.CartBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeListActivity;

import java.util.List;

public class CoffeeListCallback extends HttpCallback<BaseResponse<List<CartBean>>> {

    public final CoffeeListActivity activity;

    public CoffeeListCallback(CoffeeListActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<List<CartBean>> response) {
        if (response == null) {
            // Throwing null raises a NullPointerException, so a null response stops here before
            // the adapter is touched.
            throw null;
        }
        // Assigning the items field does not redraw the list, so notifyDataSetChanged must follow
        // it.
        this.activity.adapter.items = response.getData();
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        activity.dismissWaitDialog();
    }
}
