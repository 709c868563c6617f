package app.order.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderListRequest;
import app.auth.BaseResponse;
import app.common.BaseFragment;
import app.model.TotalPriceBean;
import app.ui.HintHelper;
import app.ui.HintView;
import app.ui.adapter.OrderAdapter;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.base.BaseActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.MyOrderActivity;
import com.zenritia.coffecc.ui.activity.SelfHelpOrderDetailActivity;

import java.util.List;
import java.util.Objects;

/**
 *    desc   : 订单列表
 */
public class OrderListFragment extends BaseFragment<MyOrderActivity> implements com.hjq.base.BaseAdapter.OnItemClickListener, OnRefreshListener, HintView {

    /**
     * Bound in initView(); the loading and result handlers below use them, so initView() must run before
     * loadOrders().
     */
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;

    /** 适配器对象 */
    public OrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * The adapter is created here, and loadOrders() calls adapter.setData on success, so a load
     * started before this runs would throw.
     */
    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_hint);
        refreshLayout = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.rv_status_list);

        // The refresh layout holds this fragment in mRefreshListener, and onRefresh below is the
        // method this fragment implements for that interface.
        refreshLayout.setOnRefreshListener(this);

        adapter = new OrderAdapter(activity);
        adapter.checkRecyclerViewState();
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadOrders();
    }

    @Override
    public void showHintRes(int id, int resId, View.OnClickListener listener) {
        HintHelper.showHintRes(this, id, resId, listener);
    }

    @Override
    public void showHint(Drawable icon, CharSequence text, View.OnClickListener listener) {
        HintHelper.showHint(this, icon, text, listener);
    }

    @Override
    public void showContent() {
        HintHelper.hideHintLayout(this);
    }

    @Override
    public void showLoadingAnim(int id) {
        HintHelper.showAnimation(this, id);
    }

    @Override
    public void hideLoading() {
        HintHelper.showLoading(this);
    }

    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * Reloads, then calls finishRefresh() after a fixed 3000 ms (3 s), whether or not the
     * request has finished by then.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        loadOrders();

        postDelayed(() -> {
            refreshLayout.finishRefresh();
        }, 3000);
    }

    /**
     * Request code 101 is what onActivityResult checks to reload the list when the detail
     * screen returns RESULT_OK.
     */
    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        final Intent intent = new Intent();
        // Throws NullPointerException before navigating if the adapter has no item at this
        // position.
        Objects.requireNonNull(adapter.getItem(position));
        intent.setClass(activity, SelfHelpOrderDetailActivity.class);
        intent.putExtra("orderId", ((TotalPriceBean) adapter.getItem(position)).orderId);
        startActivityForResult(intent, 101);
    }

    /**
     * The two checks are independent. Code 0 hands the result to the stored activityCallback once and then
     * clears it. Code 101 with RESULT_OK reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity.OnActivityCallback callback = this.activityCallback;
        if (callback != null && requestCode == 0) {
            callback.onActivityResult(resultCode, data);
            this.activityCallback = null;
        }
        if(resultCode == Activity.RESULT_OK && requestCode == 101){
            loadOrders();
        }
    }

    public final void loadOrders(){
        // The spinner is shown before the request. Success hides it and the onEnd override ends with
        // dismissLoading.
        showLoading();
        GetRequest fragmentRequest = new GetRequest(this);
        fragmentRequest.api(new OrderListRequest());
        fragmentRequest.request(new HttpCallback<BaseResponse<List<TotalPriceBean>>>(this) {
            @Override
            public void onSucceed(BaseResponse<List<TotalPriceBean>> result) {
                // Loading is hidden before the null check, so a null response throws without
                // leaving the spinner up.
                showContent();
                Objects.requireNonNull(result);
                adapter.setData(result.getData());
                // An empty adapter calls hideHint(), which shows the empty state through
                // HintHelper.showEmpty.
                if(adapter.getItemCount() == 0){
                    hideHint();
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                dismissLoading();
            }
        });
    }
}
