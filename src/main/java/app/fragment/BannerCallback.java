package app.fragment;

import androidx.annotation.NonNull;

import lib.http.listener.HttpCallback;
import lib.http.listener.HttpListener;

import app.auth.BaseResponse;

import net.ApiError;

/**
 * Fills the home banner on success. Failures are only passed on to the listener, if one was given.
 */
public class BannerCallback extends HttpCallback {
    public final HomeFragment fragment;
    public BannerCallback(HomeFragment fragment, HttpListener onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // This cast assumes the result is a BaseResponse. Any other type throws
        // ClassCastException.
        BaseResponse response = (BaseResponse) result;
        // 设置轮播图数据
        fragment.bannerView.setDatas(response.getBannerList());
    }

    @Override
    public void onFailure(@NonNull ApiError e) {
        if (onHttpListener != null) {
            onHttpListener.onFailure(e);
        }
    }
}
