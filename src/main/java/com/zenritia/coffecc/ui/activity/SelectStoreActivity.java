/*
 * Shows a pull-to-refresh list of stores and returns the one the user taps to the calling screen
 * as the "storeInfo" extra with RESULT_OK. initView wires the views, the adapter, the item-click
 * listener and the refresh listener. initData and onRefresh send the same GET request built from
 * StoreAddressRequest, and its SelectStoreCallback receives this activity. The HintView methods
 * hand loading, hint, content and empty states to HintHelper, which works on the layout returned
 * by getHintLayout.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HintHelper;
import app.ui.HintView;
import app.api.StoreAddressRequest;
import app.adapter.StoreAdapter;
import app.coffee.callback.SelectStoreCallback;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

/**
 * 选择门店
 */
public class SelectStoreActivity extends MyActivity implements BaseAdapter.OnItemClickListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener, HintView {

    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;

    public int selectWay;

    public StoreAdapter adapter;

    /**
     * Called by the adapter because initView stores this activity in adapter.itemClickListener.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only stores whose status is 1 can be chosen; a tap on any other store does nothing and
        // the list stays open.
        if (adapter.getItem(position).getStatus() == 1) {
            Intent intent = new Intent();
            // The adapter's item object itself goes into the extra, so the caller reads it back
            // under the key "storeInfo".
            intent.putExtra("storeInfo", adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_store;
    }

    @Override
    public void initView() {
        // Read from the "way" extra, and 0 when the caller did not set it.
        selectWay = getIntent().getIntExtra("way", 0);
        hintLayout = findViewById(R.id.hl_hint);
        refreshLayout = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.rv_status_list);

        // The adapter must exist before it is attached to the list and before its listener field
        // is set.
        adapter = new StoreAdapter(this);
        // Registers this activity as the item click listener
        adapter.checkRecyclerViewState();
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showHintRes(int id, int strId, View.OnClickListener listener) {
        HintHelper.showHintRes(this, id, strId, listener);
    }

    @Override
    public void showHint(Drawable drawable, CharSequence charSequence, View.OnClickListener listener) {
        HintHelper.showHint(this, drawable, charSequence, listener);
    }

    @Override
    public void initData() {
        // The callback takes this activity for both of its arguments.
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> call = new com.hjq.http.request.GetRequest(SelectStoreActivity.this);
        call.api(new StoreAddressRequest());
        call.request(new SelectStoreCallback(SelectStoreActivity.this, SelectStoreActivity.this));
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms, closes the refresh indicator, then reloads the list; this.refreshLayout
        // is the field, because the parameter has the same name.
        postDelayed(() -> {
            this.refreshLayout.finishRefresh();
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> call = new com.hjq.http.request.GetRequest(SelectStoreActivity.this);
            call.api(new StoreAddressRequest());
            call.request(new SelectStoreCallback(SelectStoreActivity.this, SelectStoreActivity.this));
        }, 2000);
    }

    @Override
    public void showLoadingAnim(int id) {
        HintHelper.showAnimation(this, id);
    }

    @Override
    public void hideLoading() {
        HintHelper.hideHintLayout(this);
    }

    @Override
    public void showContent() {
        HintHelper.hideHintLayout(this);
    }

    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }

}
