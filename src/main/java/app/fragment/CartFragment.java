/*
 * Shows the shopping cart and lets the user select items, then either delete them on the server or
 * carry them to order confirmation. Each onResume calls loadCart, which fetches the cart list,
 * fills CartAdapter and shows the empty state when no items come back. The title bar's right
 * button toggles editing, which swaps the total price and order button for the delete button. The
 * adapter is handed the select-all views, buttons and total price views, and the order step reads
 * the total back from totalPriceView's text.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CartAdapter;
import app.api.CartDeleteRequest;
import app.api.CartListRequest;
import app.auth.BaseResponse;
import app.common.BaseFragment;
import app.model.StockBean;
import app.ui.HintHelper;
import app.ui.HintView;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.ui.activity.ConfirmOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment<MyActivity> implements com.hjq.base.BaseAdapter.OnItemClickListener, HintView {

    public boolean editing = false; // 标记是否在编辑状态
    public HintLayout hintLayout;
    public WrapRecyclerView recyclerView;
    public ImageView selectAllIcon;
    public LinearLayout selectAllLayout;
    public Button orderButton;
    public Button deleteButton;
    public TextView totalPriceView;
    public LinearLayout totalPriceLayout;
    /**
     * Created in initView; onClick and CartDeleteCallback both read its items, so initView must
     * run before any click or load.
     */
    public CartAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        selectAllIcon = findViewById(R.id.iv_select_all);
        selectAllLayout = findViewById(R.id.ll_select_all);
        orderButton = findViewById(R.id.btn_order);
        deleteButton = findViewById(R.id.btn_delete);
        totalPriceView = findViewById(R.id.tv_total_price);
        totalPriceLayout = findViewById(R.id.rl_total_price);
        // Needs every view found above, so it must come after the findViewById calls.
        adapter = new CartAdapter(activity, selectAllLayout, selectAllIcon, orderButton, deleteButton, totalPriceLayout, totalPriceView);
        recyclerView.setAdapter(adapter);
        // One onClick serves all three ids; its switch routes each one.
        setOnClickListener(R.id.ll_select_all, R.id.btn_order, R.id.btn_delete);
        // Registers this fragment for title bar events, which is how onRightClick gets called.
        getTitleBar().setOnTitleBarListener(this);
    }

    /**
     * The cart is fetched in onResume through loadCart instead, so it refreshes each time the
     * fragment comes back to the foreground.
     */
    @Override
    public void loadData() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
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

    /**
     * loadCart calls this when the cart has no items, and it goes to HintHelper.showEmpty.
     */
    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    /**
     * Each press flips editing. Entering edit mode hides the total price and order button, shows
     * delete, and sets the title to completed. Leaving it restores them and sets the title to
     * edit.
     */
    @Override
    public void onRightClick(View view) {
        String rightTitle = (String) getTitleBar().getRightTitle();
        if (!editing) {
            editing = true;
            getTitleBar().setRightTitle(getString(R.string.completed));
            totalPriceLayout.setVisibility(View.GONE);
            orderButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            editing = false;
            getTitleBar().setRightTitle(getString(R.string.edit));
            totalPriceLayout.setVisibility(View.VISIBLE);
            orderButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all: {
                // This is a toggle: when every item is already selected, all are cleared and
                // unselect_ic is shown. Otherwise all are selected; for example, 2 of 3 selected
                // becomes 3 of 3 with select_ic.
                boolean isAllSelected = adapter.isAllSelected();
                adapter.selectAll(!isAllSelected);
                if (!isAllSelected) {
                    selectAllIcon.setImageResource(R.drawable.select_ic);
                } else {
                    selectAllIcon.setImageResource(R.drawable.unselect_ic);
                }
            }
            break;
            case R.id.btn_delete:
                // Collects goodsid from each selected item; with none selected, a toast is shown
                // and no request is sent.
                List<Integer> integers = new ArrayList<>();
                // 筛选出选中的条目
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).selected) {
                        integers.add(adapter.items.get(i).goodsid);
                    }
                }
                if (integers.size() == 0) {
                    showToast(R.string.not_have_selected_product_tip);
                    return;
                }
                // CartDeleteCallback.onEnd clears this loading state when the request fails.
                showLoading();
                // Posts the ids to the delete API; this fragment is also the HTTP listener given
                // to CartDeleteCallback, which reloads the cart on success.
                com.hjq.http.request.PostRequest request = new com.hjq.http.request.PostRequest(this);
                request.api(new CartDeleteRequest().setIds(integers));
                request.request(new CartDeleteCallback(this,this));
                break;
            case R.id.btn_order:
                List<StockBean> items = adapter.items;
                List<ShopGoodsBean> goodsBeans = new ArrayList<>();
                // Sum of amount over the selected items, e.g. selected rows with amounts 2 and 1
                // give 3; it is sent as the "amount" extra.
                int amount = 0;
                // 筛选出选中的条目，包装好信息传到确认订单页面
                for (int i = 0; i < items.size(); i++) {
                    StockBean stockBean = items.get(i);
                    if (stockBean.selected) {
                        // Copies the cart row's fields for the confirmation screen; note that
                        // goodsid goes to setId while goods_id goes to setGoodsId.
                        ShopGoodsBean goodsBean = new ShopGoodsBean();
                        goodsBean.setId(stockBean.goodsid);
                        goodsBean.setGoodsName(stockBean.good_name);
                        goodsBean.setPicture(stockBean.picture);
                        goodsBean.setSizePrice(stockBean.size_price);
                        goodsBean.setAmount(stockBean.amount);
                        goodsBean.setDosing(stockBean.dosing);
                        goodsBean.setPid(stockBean.pid);
                        goodsBean.setGoodsId(stockBean.goods_id);
                        goodsBeans.add(goodsBean);
                        amount += stockBean.amount;
                    }
                }
                if (goodsBeans.size() == 0) {
                    showToast(R.string.not_have_selected_product_tip);
                    return;
                }
                Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                // The cast works because ArrayList is Serializable, and ShopGoodsBean must be too
                // for the extra to be written.
                intent.putExtra("goodsList", (Serializable) goodsBeans);
                intent.putExtra("amount", amount);
                // The total comes from the displayed text, so it must parse as a double: " 12.5 "
                // trims to 12.5, and any other text makes Double.valueOf throw
                // NumberFormatException.
                intent.putExtra("totalPrice", Double.valueOf(totalPriceView.getText().toString().trim()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows the current cart.
        loadCart();
    }

    /**
     * Public and final so CartDeleteCallback can call it after a delete; the loading shown here is
     * dismissed in onEnd whether the request succeeds or fails.
     */
    public final void loadCart() {
        showLoading();
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> request = new com.hjq.http.request.GetRequest(this);
        request.api(new CartListRequest());
        request.request(new com.hjq.http.listener.HttpCallback<BaseResponse<List<StockBean>>>(this) {
            @Override
            public void onSucceed(BaseResponse<List<StockBean>> response) {
                // Hides the hint layout before the items are set, so an earlier empty state is
                // cleared when items come back.
                showContent();
                adapter.setItems(response.getData());
                // 判断购物车是否为空
                if (adapter.getItemCount() == 0) {
                    hideHint();
                }
            }

            @Override
            public void onEnd(okhttp3.Call call) {
                super.onEnd(call);
                dismissLoading();
            }
        });
    }
}
