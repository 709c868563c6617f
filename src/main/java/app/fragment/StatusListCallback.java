package app.fragment;

import androidx.annotation.NonNull;

import lib.http.listener.HttpCallback;
import lib.http.listener.HttpListener;

import app.auth.BaseResponse;

import net.ApiError;

public class StatusListCallback extends HttpCallback {
    public final HomeFragment fragment;
    public StatusListCallback(HomeFragment fragment, HttpListener onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        BaseResponse response = (BaseResponse) result;
        // Replaces the whole item list and then refreshes the list.
        fragment.statusAdapter.items = response.getHomeMenuBeans();
        fragment.statusAdapter.notifyDataSetChanged();
        // An empty list switches the hint layout to its empty state, because hideHint calls
        // HintHelper.showEmpty.
        if(fragment.statusAdapter.getItemCount() == 0){
            fragment.hideHint();
        }
    }

    @Override
    public void onFailure(@NonNull ApiError e) {
        if (onHttpListener != null) {
            onHttpListener.onFailure(e);
        }
        // The loading dialog opened in HomeFragment.loadData is dismissed here on failure.
        fragment.hideDialog();
    }
}
