package app.fragment;

import app.auth.BaseResponse;
import app.dialog.HintDialog;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

import com.zenritia.coffecc.R;

public class OrderSubmitCallback extends a_2 {

    public final SelfCollectionOrderFragment fragment;

    public OrderSubmitCallback(SelfCollectionOrderFragment fragment, b_2 listener) {
        super(listener);
        this.fragment = fragment;
    }

    /**
     * Exception path: the exception's message is shown in a dialog that reuses the finish icon.
     */
    @Override
    public void a(Exception e) {
        HintDialog hintDialog = new HintDialog(fragment.getContext());
        hintDialog.setIcon(R.drawable.finish_ic);
        hintDialog.setMessage(e.getMessage());
        hintDialog.show();
    }

    @Override
    public void b(e_2 e) {
        super.b(e);
        // Clears the fragment's loading state after the base failure handling.
        fragment.dismissLoading();
    }

    @Override
    public void a(Object o) {
        BaseResponse<OrderModel> response = (BaseResponse<OrderModel>) o;
        fragment.orderModel = response.getBody();
        // orderModel 为 null，无法继续处理
        throw new NullPointerException();
    }
}
