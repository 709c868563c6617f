/*
 * Shows the signed-in user's order list in a pull-to-refresh list with a hint layer for loading,
 * empty and content states. initView wires the views, adapter and listeners, then initData fetches
 * the orders. Each fetch, whether from the first load, a pull-to-refresh or a return from an
 * order's detail screen, runs through loadOrders, which replaces the adapter's items with the
 * server's list. Tapping an order opens its detail screen under request code 101. A successful
 * return from that screen triggers a reload.
 */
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

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.MyOrderActivity;
import com.zenritia.coffecc.ui.activity.SelfHelpOrderDetailActivity;

import java.util.List;

/**
 * One order-list tab. UnpaidOrderFragment and DeliveryOrderFragment repeat this code line for line, so a change here
 * must be made in all three.
 */
public class OrderStatusFragment extends BaseFragment<MyOrderActivity> implements
        com.hjq.base.BaseAdapter.OnItemClickListener, OnRefreshListener, HintView {

    /**
     * The four view fields are public and stay null until initView assigns them, so nothing may
     * touch them before the view is built.
     */
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public OrderAdapter adapter;
    public WrapRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_hint);
        refreshLayout = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.rv_status_list);
        // Makes this fragment the pull-to-refresh listener; onRefresh below receives the refresh.
        refreshLayout.setOnRefreshListener(this);
        // The adapter is built on the host activity's context rather than the fragment.
        adapter = new OrderAdapter(activity);
        adapter.checkRecyclerViewState();
        // Routes item clicks to onItemClick(RecyclerView, View, int) below.
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadOrders();
    }

    public final void loadOrders() {
        showLoading();

        // The GET request is bound to this fragment and takes its path and parameters from
        // OrderListRequest.
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> httpCall = new com.hjq.http.request.GetRequest(this);
        httpCall.api(new OrderListRequest());
        // The callback is also bound to this fragment, which receives the forwarded end-of-request
        // event.
        httpCall.request(new com.hjq.http.listener.HttpCallback<BaseResponse<List<TotalPriceBean>>>(this) {
            @Override
            public void onSucceed(BaseResponse<List<TotalPriceBean>> result) {
                showContent();
                // The adapter's whole list is replaced, not appended to, so a refresh never
                // duplicates orders.
                adapter.items = result.getData();
                adapter.notifyDataSetChanged();
                // An empty result switches the hint layer to its empty state through hideHint,
                // which calls HintHelper.showEmpty; otherwise showContent above leaves the list
                // visible.
                if (adapter.getItemCount() == 0) {
                    hideHint();
                }
            }

            @Override
            public void onEnd(okhttp3.Call call) {
                // onEnd runs after success and after failure, so the outer listener is told first
                // and the loading indicator from showLoading is always dismissed.
                if (mListener != null) {
                    mListener.onEnd(call);
                }
                dismissLoading();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 goes to the pending activityCallback handler, which is cleared so it runs at most once.
        if (activityCallback != null && requestCode == 0) {
            activityCallback.onActivityResult(resultCode, data);
            activityCallback = null;
        }
        // Request code 101 matches the one used in onItemClick; a reload happens only when the
        // detail screen returns RESULT_OK.
        if(resultCode == Activity.RESULT_OK && requestCode == 101){
            loadOrders();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        // The position indexes straight into the adapter's current list, so it must match the list
        // the adapter last displayed.
        TotalPriceBean bean = (TotalPriceBean) adapter.items.get(position);
        intent.setClass(activity, SelfHelpOrderDetailActivity.class);
        intent.putExtra("orderId", bean.orderId);
        startActivityForResult(intent, 101);
    }

    @Override
    public void showHintRes(int iconId, int hintId, View.OnClickListener listener) {
        HintHelper.showHintRes(this, iconId, hintId, listener);
    }

    @Override
    public void showHint(Drawable icon, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, icon, hint, listener);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadOrders();
        // The spinner stops after a fixed 3000 ms, whether or not loadOrders has finished by then.
        postDelayed(() -> OrderStatusFragment.this.refreshLayout.finishRefresh(),
                3000);
    }


    @Override
    public void showLoadingAnim(int imgRes) {
        HintHelper.showAnimation(this, imgRes);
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
}
