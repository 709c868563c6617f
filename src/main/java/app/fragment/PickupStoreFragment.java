/*
 * Lists stores for in-store pickup and records the one chosen. initView reads which screen opened
 * it from the intent's "activity" extra, binds the hint, refresh and list views, and sets itself
 * as the item-click and refresh listener. initData fetches the store list with a GET request, and
 * PickupStoreCallback fills the adapter with the result. A tap saves the selection in Config, then
 * either returns the store as a result or opens the pickup detail screen, depending on that source
 * name. The HintView methods delegate to HintHelper.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.Config;
import app.adapter.StoreAdapter;
import app.api.StoreAddressRequest;
import app.common.BaseFragment;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.BaseRequest;
import com.hjq.base.BaseAdapter.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.refresh.listener.StartListener;
import app.ui.HintHelper;
import app.ui.HintView;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;
import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

/**
 * 到店自取
 */

public class PickupStoreFragment extends BaseFragment implements HintView, OnItemClickListener, StartListener {

    /**
     * 页面提示布局
     */
    public HintLayout hintLayout;
    /**
     * 刷新Layout
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 数据Rv
     */
    public WrapRecyclerView recyclerView;
    /**
     * 分支适配器
     */
    public StoreAdapter adapter;
    /**
     * 来源Activity
     */
    public String sourceActivity = null;

    @Override
    public int getLayoutId() {
        // Reuses the fragment_selfcollection layout, whose ids hl_hint, sl_refresh and
        // rv_status_list are bound in initView.
        return R.layout.fragment_selfcollection;
    }

    public PickupStoreFragment() {

    }

    @Override
    public void initView() {
        // This is null when the extra is absent; onItemClick then takes its else branch, and a tap
        // only updates Config.
        sourceActivity = activity.getIntent().getStringExtra("activity");

        hintLayout = findViewById(R.id.hl_hint);
        refreshLayout = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.rv_status_list);

        // 初始化列表
        adapter = new StoreAdapter(activity);
        // 添加条目点击监听
        adapter.checkRecyclerViewState();
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // 获取网络数据
        BaseRequest<GetRequest> call = new GetRequest(this);
        // The response is applied by PickupStoreCallback to adapter, so initView must already have
        // created it when the request completes.
        call.api(new StoreAddressRequest());
        // The fragment itself is passed as the OnHttpListener that receives forwarded failures.
        call.request(new PickupStoreCallback(PickupStoreFragment.this, PickupStoreFragment.this));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The store id and pickup way 2 are saved before the source check, so they change even
        // when the tap ends in the else branch and the screen stays open.
        Config.selectedStoreId = adapter.items.get(position).getId();
        Config.selectedPickupWay = 2;
        // The opener must put its class's simple name in the "activity" extra. From
        // GoodsDetailActivity, the tapped store goes back under "storeInfo" with pickupWay 0 as
        // RESULT_OK.
        if (TextUtils.equals(sourceActivity, GoodsDetailActivity.class.getSimpleName())) {
            Intent intent = new Intent();
            intent.putExtra("storeInfo", adapter.items.get(position));
            intent.putExtra("pickupWay", 0);
            activity.setResult(Activity.RESULT_OK, intent);
        } else if (TextUtils.equals(sourceActivity, HomeFragment.class.getSimpleName())) {
            Intent intent = new Intent(activity, PickupMethodDetailActivity.class);
            intent.putExtra("storeId", adapter.items.get(position).getId());
            intent.putExtra("pickupWay", 0);
            startActivity(intent);
        } else {
            // Any other source returns early, so activity.finish() is skipped.
            return;
        }
        // Finishing after setResult delivers the result to the caller; after startActivity, it
        // removes this list from the back stack.
        activity.finish();
    }

    @Override
    public void showHintRes(int hintRes, int buttonTextId, View.OnClickListener listener) {
       // Passes this fragment to HintHelper, as the other HintView methods below also do.
       HintHelper.showHintRes(this, hintRes, buttonTextId, listener);
    }

    @Override
    public void showHint(Drawable pic, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, pic, hint, listener);
    }

    @Override
    public void onRefreshStart(RefreshLayout layout) {
        // finishRefresh() is called after a fixed 2000 ms. No request is made here, so the list
        // is not reloaded.
        postDelayed(() -> refreshLayout.finishRefresh(), 2000L);
    }

    @Override
    public void showLoadingAnim(int resId) {
        HintHelper.showAnimation(this, resId);
    }

    @Override
    public void hideLoading() {
        HintHelper.showLoading(this);
    }

    @Override
    public void showContent() {
        HintHelper.hideHintLayout(this);
    }

    @Override
    public HintLayout getHintLayout() {
        // This is null until initView has bound it.
        return hintLayout;
    }

    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }
}
