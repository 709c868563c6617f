/*
 * Handles the home slideshow request. On success it hands the returned list to the fragment's
 * banner view, and at the end of the call it forwards the finish signal to the listener given at
 * construction.
 */
package app.fragment;

import androidx.annotation.NonNull;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.auth.BaseResponse;
import app.model.ResultBean;

import java.util.List;

import okhttp3.Call;

public class BannerCallback extends HttpCallback<BaseResponse<List<ResultBean>>> {
    public final HomeFragment fragment;
    public BannerCallback(HomeFragment fragment, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
    }

    /**
     * Needs bannerView to have been assigned in HomeFragment.initView before the response arrives.
     */
    @Override
    public void onSucceed(BaseResponse<List<ResultBean>> response) {
        // 设置轮播图数据
        fragment.bannerView.setDatas(response.getData());
    }

    @Override
    public void onEnd(@NonNull Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
