/*
 * Handles the total-price response for the coffee customization screen: success writes the
 * returned total into the activity's price text view, and onEnd notifies the wrapped listener and
 * then closes the activity's wait dialog.
 */
package app.coffee.callback;

import android.widget.TextView;

import app.auth.BaseResponse;
import app.model.TotalPriceBean;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CustomizeCoffeeActivity;

import java.util.Objects;

public class CustomizeCoffeeCallback extends HttpCallback<BaseResponse<TotalPriceBean>> {
    public final CustomizeCoffeeActivity activity;

    public CustomizeCoffeeCallback(CustomizeCoffeeActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse<TotalPriceBean> result) {
        TextView priceText = activity.customPriceText;
        // A null result throws here, before any text is set.
        Objects.requireNonNull(result);
        priceText.setText(String.valueOf(result.getData().totalPrice));
    }

    @Override
    public void onEnd(Call call) {
        if (this.mListener != null) {
            this.mListener.onEnd(call);
        }

        // The wait dialog is closed here, after the listener is told, not in onSucceed.
        this.activity.dismissWaitDialog();
    }
}
