/*
 * Shows a store's or a device's goods in a two-column grid under a banner, and opens the goods
 * detail screen for a tapped item. initView reads the storeId and imie extras and wires the views.
 * initData loads the banner, then loads goods by store when no imie was passed, or by device code
 * otherwise. A tapped item is forwarded to GoodsDetailActivity with a StoreBean built from
 * storeDetail, the device code and the caller's pickupWay extra.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.HintHelper;
import app.ui.HintView;
import app.common.BannerImageAdapter;
import app.api.EquipmentGoodsRequest;
import app.api.HomeSlideshowRequest;
import app.api.StoreInfoRequest;
import app.model.PlainBean;
import app.coffee.callback.PickupMethodBannerCallback;
import app.coffee.callback.PickupMethodDetailCallback;
import app.coffee.callback.PickupMethodRefreshCallback;
import app.adapter.MenuAdapter;

import com.hjq.base.BaseAdapter;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.StoreBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class PickupMethodDetailActivity extends MyActivity implements HintView, BaseAdapter.OnItemClickListener {

    public AppCompatImageView storeImage;
    public AppCompatTextView storeName;
    /**
     * 0 when the caller passed no storeId; only used when no imie was passed.
     */
    public int storeId;
    public HintLayout hintLayout;
    public WrapRecyclerView statusList;
    public MenuAdapter statusAdapter;
    /**
     * Read on every item click but never assigned in this class, so it must be non-null before any
     * goods item is tapped.
     */
    public PlainBean storeDetail;
    public Banner banner;
    public BannerImageAdapter bannerAdapter;

    /**
     * Null or empty means this screen lists a store's goods; otherwise it lists the goods of this
     * device.
     */
    public String deviceImei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pickup_method_detail;
    }

    @Override
    public void initView() {
        storeId = getIntent().getIntExtra("storeId", 0);
        deviceImei = getIntent().getStringExtra("imie");
        storeImage = findViewById(R.id.iv_store_photo);
        storeName = findViewById(R.id.tv_store_name);
        // Kept as a local, so nothing in this class fills the introduction text.
        AppCompatTextView introView = findViewById(R.id.tv_store_introduction);

        hintLayout = findViewById(R.id.hl_status_hint);
        statusList = findViewById(R.id.rv_status_list);
        // Goods are laid out as a two-column vertical staggered grid.
        statusList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        statusAdapter = new MenuAdapter(this);
        statusAdapter.checkRecyclerViewState();
        statusAdapter.itemClickListener = this;
        statusList.setAdapter(statusAdapter);
        banner = findViewById(R.id.banner);
        // The banner adapter starts with no data; only the request in initData loads it.
        bannerAdapter = new BannerImageAdapter(this, null);
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));
    }

    @Override
    public void initData() {
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> bannerHttp = new com.hjq.http.request.GetRequest(this);
        bannerHttp.api(new HomeSlideshowRequest());
        bannerHttp.request(new PickupMethodBannerCallback(this,this));
        // TextUtils.isEmpty treats both a missing extra and an empty string as no device, so the
        // store branch is taken.
        if (TextUtils.isEmpty(deviceImei)) {
            // 打开网络请求
            showWaitDialog();
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> statusHttp = new com.hjq.http.request.GetRequest(this);
            statusHttp.api(new StoreInfoRequest().setStoreId(storeId));
            // Store lookup by storeId; with no storeId extra this asks for store 0.
            statusHttp.request(new PickupMethodDetailCallback(this, this));
        } else {
            // 打开网络请求
            showWaitDialog();
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> statusHttp = new com.hjq.http.request.GetRequest(this);
            statusHttp.api(new EquipmentGoodsRequest().setImie(deviceImei));
            // Device branch: lists the goods registered to the scanned device code.
            statusHttp.request(new PickupMethodRefreshCallback(this, this));
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        StoreBean bean=new StoreBean();
        // The store's title becomes the partner name and its remark becomes the location on the
        // bean sent onward.
        bean.setId(storeDetail.getId());
        bean.setPartnerName(storeDetail.getTitle());
        bean.setLocation(storeDetail.getRemark());
        Log.d("TAG", "getIntent().getIntExtra(\"pickupWay\",0)"+getIntent().getIntExtra("pickupWay",0));
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", statusAdapter.getItem(position).getId());
        intent.putExtra("storeInfo",bean);
        // Null when this screen was opened for a store rather than a device.
        intent.putExtra("imie",deviceImei);
        // pickupWay is relayed unchanged from this screen's own intent, defaulting to 0.
        intent.putExtra("pickupWay", getIntent().getIntExtra("pickupWay",0));
        startActivity(intent);
    }

    @Override
    public HintLayout getHintLayout() {
        // The hint states used by the request callbacks are drawn into the layout above the goods
        // grid.
        return hintLayout;
    }

    /*
     * @describe 显示错误提示
     */
    @Override
    public void showHintRes(int hintRes, int iconRes, View.OnClickListener listener) {
        HintHelper.showHintRes(this, hintRes, iconRes, listener);
    }

    /*
     * @describe 显示错误提示
     */
    @Override
    public void showHint(Drawable icon, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, icon, hint, listener);
    }

    /*
     * @describe 显示加载动画
     */
    @Override
    public void showLoadingAnim(int hintRes) {
        HintHelper.showAnimation(this, hintRes);
    }

    /*
     * @describe 显示加载中
     */
    @Override
    public void showLoading() {
        HintHelper.showLoading(this);
    }

    /*
     * @describe 显示内容
     */
    @Override
    public void showContent() {
        HintHelper.hideHintLayout(this);
    }

    /*
     * @describe 显示空提示
     */
    @Override
    public void hideHint() {
        // Despite the method name, this shows the empty state.
        HintHelper.showEmpty(this);
    }
}
