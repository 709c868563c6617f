/*
 * Handles the reply to a cart delete request for CartFragment. On success it shows a hint dialog,
 * reloads the cart, and flips the select-all state and icon. When the call ends, whether it
 * succeeded or failed, it dismisses the fragment's loading state.
 */
package app.fragment;

import app.dialog.HintDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.R;

public class CartDeleteCallback extends HttpCallback {

    public final CartFragment cartFragment;

    public CartDeleteCallback(CartFragment cartFragment, OnHttpListener listener) {
        super(listener);
        this.cartFragment = cartFragment;
    }

    @Override
    public void onSucceed(Object result) {
        HintDialog hintDialog = new HintDialog(cartFragment.getContext());
        hintDialog.setIcon(R.drawable.finish_ic);
        hintDialog.setMessage("Successfully deleted!");
        hintDialog.show();
        cartFragment.loadCart();
        // This is the same toggle as the fragment's select-all click: if every item was selected,
        // all are cleared and unselect_ic is shown; otherwise all are selected.
        boolean isAllSelected = cartFragment.adapter.isAllSelected();
        cartFragment.adapter.selectAll(!isAllSelected);
        if (!isAllSelected) {
            cartFragment.selectAllIcon.setImageResource(R.drawable.select_ic);
        } else {
            cartFragment.selectAllIcon.setImageResource(R.drawable.unselect_ic);
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        cartFragment.dismissLoading();
    }
}
