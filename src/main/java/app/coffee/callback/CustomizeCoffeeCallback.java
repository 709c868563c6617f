package app.coffee.callback;

import android.widget.TextView;

import app.auth.BaseResponse;
import app.model.TotalPriceBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CustomizeCoffeeActivity;

import java.util.Objects;

public class CustomizeCoffeeCallback extends a_2<BaseResponse<TotalPriceBean>> {
    public final CustomizeCoffeeActivity activity;

    public CustomizeCoffeeCallback(CustomizeCoffeeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<TotalPriceBean> obj) {
        BaseResponse result = (BaseResponse)obj;
        // The view is read before the null check, but nothing is written if the result is null.
        TextView priceText = activity.customPriceText;
        Objects.requireNonNull(result);
        priceText.setText(String.valueOf(obj.getData().totalPrice));
    }

    /**
     * Forwards to the wrapped listener when there is one, then always dismisses the wait dialog.
     */
    @Override
    public void b(Call call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }

        this.activity.dismissWaitDialog();
    }
}
