/*
 * Loads the goods list of the home device screen: success ends the loading state, gives the
 * returned goods to statusAdapter and calls hideHint when the list is empty; failure keeps the
 * inherited handling.
 */
package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.PlainBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;

import java.util.Objects;

public class HomeDeviceListCallback extends HttpCallback<BaseResponse<PlainBean>> {
    public final HomeDeviceActivity activity;

    public HomeDeviceListCallback(HomeDeviceActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<PlainBean> result) {
        // hideLoading runs before the null check, so the loading state ends even if the result is
        // null.
        this.activity.hideLoading();
        Objects.requireNonNull(result);
        this.activity.statusAdapter.setData(result.getData().goods);
        // The count is read after setData, so it reflects the new list; zero goods calls hideHint.
        if (this.activity.statusAdapter.getItemCount() == 0) {
            this.activity.hideHint();
        }
    }

    /**
     * The inherited failure handling passes a failed list request to the listener, which shows
     * its message.
     */
    @Override
    public void onFail(Exception e) {
        super.onFail(e);
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }
    }
}
