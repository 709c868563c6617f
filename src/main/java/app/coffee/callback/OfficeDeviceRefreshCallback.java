/*
 * Refreshes OfficeDeviceActivity's status list from a PlainBean response, replacing the adapter's
 * items with the response's goods and redrawing the list.
 */
package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.PlainBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;

public class OfficeDeviceRefreshCallback extends HttpCallback<BaseResponse<PlainBean>> {

    public final OfficeDeviceActivity activity;

    public OfficeDeviceRefreshCallback(OfficeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<PlainBean> response) {
        // showContent runs before the null check, so the content view is shown even when a null
        // response then throws.
        this.activity.showContent();
        if (response == null) {
            throw null;
        }
        // Assigning items directly does not redraw the list, which is why notifyDataSetChanged
        // follows.
        this.activity.statusAdapter.items = response.getData().goods;
        this.activity.statusAdapter.notifyDataSetChanged();
        // The count is read after the new items are in place, so an empty goods list leads to
        // hideHint.
        if (this.activity.statusAdapter.getItemCount() == 0) {
            this.activity.hideHint();
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
