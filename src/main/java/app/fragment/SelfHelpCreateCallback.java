/*
 * Handles the response to the self-help order save request. On success it keeps the returned order
 * in the fragment and opens PayPalWebActivity with the fragment's total under request code 102,
 * whose result SelfHelpOrderFragment.onActivityResult handles. A failure shows a hint dialog
 * without calling the base handling, and loading is dismissed in onEnd either way.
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

public class SelfHelpCreateCallback extends HttpCallback<BaseResponse<ErrorBean>> {
    public final SelfHelpOrderFragment fragment;

    public SelfHelpCreateCallback(SelfHelpOrderFragment fragment, OnHttpListener httpListener) {
        super(httpListener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseResponse<ErrorBean> response) {
        if (response != null){
            // A null response leaves orderModel as it was, but the payment screen still opens.
            fragment.orderModel = response.getData();
        }
        Intent intent = new Intent(fragment.getContext(), PayPalWebActivity.class);
        intent.putExtra("price", fragment.totalPrice);
        fragment.startActivityForResult(intent, 102);
    }

    @Override
    public void onEnd(Call httpCall) {
        // The end event is forwarded to the listener by hand because this override replaces the
        // base onEnd.
        if (this.mListener != null){
            this.mListener.onEnd(httpCall);
        }
        fragment.dismissLoading();
    }

    @Override
    public void onFail(Exception e) {
        new HintDialog(fragment.getContext()).setIconImage(R.drawable.finish_ic).setMessage("Failed to create order").show();
    }
}
