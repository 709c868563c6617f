/*
 * Handles the product list request. On success it swaps the adapter's items for the returned list
 * and refreshes the grid, showing the empty state when no items came back; at the end it forwards
 * the finish signal and closes the dialog loadData opened.
 */
package app.fragment;

import androidx.annotation.NonNull;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.auth.BaseResponse;
import app.model.CartBean;

import java.util.List;

import okhttp3.Call;

public class StatusListCallback extends HttpCallback<BaseResponse<List<CartBean>>> {
    public final HomeFragment fragment;
    public StatusListCallback(HomeFragment fragment, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseResponse<List<CartBean>> response) {
        fragment.statusAdapter.items = response.getData();
        fragment.statusAdapter.notifyDataSetChanged();
        if(fragment.statusAdapter.getItemCount() == 0){
            fragment.hideHint();
        }
    }

    @Override
    public void onEnd(@NonNull Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
        // Closes the dialog that loadData opened just before starting this request.
        fragment.hideDialog();
    }
}
