/*
 * Lists pickup stores and records the one the user taps in Config. loadData requests the store
 * addresses with OrderStatusCallback, and initView reads the "activity" extra as source, which
 * decides what a tap does. From the goods detail screen, the store is sent back as the activity
 * result; from the home screen, the pickup method detail screen is opened. Both cases finish the
 * host activity, and for any other source only Config changes. Pull-to-refresh only closes its
 * indicator after two seconds.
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
import app.ui.HintHelper;
import app.ui.HintView;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;
import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;

/**
 * 描述：自取门店列表
 */

public class SelfCollectionFragment extends BaseFragment implements HintView, com.hjq.base.BaseAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    public SmartRefreshLayout refreshLayout;
    public HintLayout hintLayout;
    public WrapRecyclerView recyclerView;

    public StoreAdapter adapter;

    public String source = null; //页面来源标志

    @Override
    public void loadData() {
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> request = new com.hjq.http.request.GetRequest(this);
        request.api(new StoreAddressRequest());
        request.request(new OrderStatusCallback(this,this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selfcollection;
    }

    @Override
    public void initView() {
        // Null when the extra is absent; item taps then only update Config.
        source = activity.getIntent().getStringExtra("activity");
        hintLayout = findViewById(R.id.hl_hint);
        refreshLayout = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new StoreAdapter(activity);
        adapter.checkRecyclerViewState();
        // Set directly on the adapter so taps reach onItemClick below.
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showHintRes(int icon, int hint, View.OnClickListener listener) {
        HintHelper.showHintRes(this,icon,hint,listener);
    }

    @Override
    public void showHint(Drawable icon, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this,icon,hint,listener);
    }

    @Override
    public void showLoadingAnim(int animatable) {
        HintHelper.showAnimation(this,animatable);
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
        return hintLayout;
    }

    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Written before the source check, so the store id and pickup way are kept even when
        // neither branch runs.
        Config.selectedStoreId = adapter.getItem(position).getId();
        Config.selectedPickupWay = 1;
        // 记录选中的门店；如果是从商品详情页跳转过来的，则将门店信息传递回去
        if (TextUtils.equals(source, GoodsDetailActivity.class.getSimpleName())) {
            Intent intent = new Intent();
            // The store object from getItem is put as an extra, so it must be Parcelable or
            // Serializable.
            intent.putExtra("storeInfo", adapter.getItem(position));
            intent.putExtra("pickupWay", 2);
            // RESULT_OK carries the store and pickupWay 2 back to the screen that started this
            // activity for a result.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (TextUtils.equals(source, HomeFragment.class.getSimpleName())) { // 如果是从主页跳转进来的，则新建activity
            Intent intent = new Intent(activity, PickupMethodDetailActivity.class);
            intent.putExtra("storeId", adapter.getItem(position).getId());
            intent.putExtra("pickupWay", 2);
            startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

        // Qualified with SelfCollectionFragment.this because the method's refreshLayout parameter
        // shadows the field; the indicator closes 2000 ms later.
        postDelayed(() -> SelfCollectionFragment.this.refreshLayout.finishRefresh(), 2000);
    }
}
