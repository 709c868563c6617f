package app.coffee.callback;

import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CustomizeCoffeeActivity;

import java.util.Objects;

public class CustomizeCoffeeFinishCallback extends a_2 {
    public final CustomizeCoffeeActivity activity;

    public CustomizeCoffeeFinishCallback(CustomizeCoffeeActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BaseResponse result = (BaseResponse)obj;
        Objects.requireNonNull(result);
        // A nonzero tasteId loads the coffee size taste. Zero falls back to the cup size taste.
        if (activity.tasteId != 0) {
            activity.loadCoffeeSizeTaste();
        } else {
            activity.loadCupSizeTaste();
        }
    }

    /**
     * Forwards to the wrapped listener only. This callback does not dismiss a wait dialog.
     */
    @Override
    public void b(Call call) {
        if (this.i_2 != null) {
            this.i_2.b(call);
        }
    }
}
