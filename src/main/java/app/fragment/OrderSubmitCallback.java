/*
 * Handles the order submit reply for SelfCollectionOrderFragment. On success it stores the
 * returned data in the fragment's orderModel and opens PayPalWebActivity with the fragment's
 * totalPrice, under request code 102. On failure it shows the exception message in a hint dialog.
 * Loading is dismissed in onEnd in both cases.
 */
package app.fragment;

import android.content.Intent;

import app.auth.BaseResponse;
import app.model.ErrorBean;
import app.dialog.HintDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.ui.activity.PayPalWebActivity;

public class OrderSubmitCallback extends HttpCallback<BaseResponse<ErrorBean>> {

    public final SelfCollectionOrderFragment fragment;

    public OrderSubmitCallback(SelfCollectionOrderFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onFail(Exception e) {
        HintDialog hintDialog = new HintDialog(fragment.getContext());
        hintDialog.setIcon(R.drawable.finish_ic);
        hintDialog.setMessage(e.getMessage());
        hintDialog.show();
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        fragment.dismissLoading();
    }

    @Override
    public void onSucceed(BaseResponse<ErrorBean> response) {
        fragment.orderModel = response.getData();
        Intent intent = new Intent(fragment.getContext(), PayPalWebActivity.class);
        intent.putExtra("price", fragment.totalPrice);
        // Started from the fragment, so the result comes back to the fragment's onActivityResult
        // with request code 102.
        fragment.startActivityForResult(intent, 102);
    }
}
