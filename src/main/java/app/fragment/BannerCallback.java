package app.fragment;

import androidx.annotation.NonNull;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import app.auth.BaseResponse;
import app.model.ResultBean;

import java.util.List;

import okhttp3.Call;

/**
 * Fills the home banner on success. Failures are only passed on to the listener, if one was given.
 */
public class BannerCallback extends a_2<BaseResponse<List<ResultBean>>> {
    public final HomeFragment fragment;
    public BannerCallback(HomeFragment fragment, b_2 onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
    }

    @Override
    public void a(BaseResponse<List<ResultBean>> result) {
        // This cast assumes the result is a BaseResponse. Any other type throws
        // ClassCastException.
        BaseResponse<List<ResultBean>> response = result;
        // 设置轮播图数据
        fragment.bannerView.setDatas(response.getBannerList());
    }

    @Override
    public void b(@NonNull Call e) {
        if (i_2 != null) {
            i_2.b(e);
        }
    }
}
