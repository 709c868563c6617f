package app.fragment;

import androidx.annotation.NonNull;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import app.auth.BaseResponse;
import app.model.CartBean;

import java.util.List;

import okhttp3.Call;

public class StatusListCallback extends a_2<BaseResponse<List<CartBean>>> {
    public final HomeFragment fragment;
    public StatusListCallback(HomeFragment fragment, b_2 onHttpListener) {
        super(onHttpListener);
        this.fragment = fragment;
    }

    @Override
    public void a(BaseResponse<List<CartBean>> result) {
        BaseResponse<List<CartBean>> response = result;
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
    public void b(@NonNull Call e) {
        if (i_2 != null) {
            i_2.b(e);
        }
        // The loading dialog opened in HomeFragment.loadData is dismissed here on failure.
        fragment.hideDialog();
    }
}
