package app.fragment;

import app.auth.BaseResponse;
import app.dialog.HintDialog;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.R;

/**
 * Handles the save-order response from the self-help confirm dialog.
 */
public class SelfHelpCreateCallback extends a_2<BaseResponse> {
    public final SelfHelpOrderFragment fragment;

    public SelfHelpCreateCallback(SelfHelpOrderFragment fragment, b_2 httpListener) {
        super(httpListener);
        this.fragment = fragment;
    }

    @Override
    public void a(BaseResponse response) {
        // the order model is reset and the result always ends in an error
        if (response != null){
            fragment.orderModel = null;
        }
        throw new NullPointerException();
    }

    /**
     * Ends the loading shown when the confirm button was pressed.
     */
    @Override
    public void b(e_2 httpCall) {
        if (this.i_2 != null){
            this.i_2.b(httpCall);
        }
        fragment.dismissLoading();
    }

    /**
     * Any failure to save the order shows this hint.
     */
    @Override
    public void a(Exception e) {
        new HintDialog(fragment.getContext()).setIconImage(R.drawable.finish_ic).setMessage("Failed to create order").h();
    }
}
