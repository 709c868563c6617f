/*
 * Builds the confirm screen for a self-help order. initView reads goods, store, totals and "imie"
 * from the host activity's intent and binds the views, and initData shows the total and either
 * refreshes the given store or sends a store address request handled by SelfHelpLoadCallback.
 * refreshStore enables commit and posts a checkout request for the cart. Commit opens a
 * confirmation dialog whose confirm button posts an order of type 1; SelfHelpCreateCallback then
 * stores the order and starts payment under request code 102. onActivityResult applies a picked
 * store (101) and reports the payment outcome before opening the order detail screen.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.GoodsAdapter;
import app.api.ApiStub;
import app.api.OrderCheckoutRequest;
import app.api.OrderSaveRequest;
import app.api.PaymentStatusRequest;
import app.api.StoreAddressRequest;
import app.auth.BaseResponse;
import app.common.BaseFragment;
import app.common2.UserSession;
import app.dialog.HintDialog;
import app.model.ErrorBean;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.hjq.http.exception.ResultException;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.http.response.StoreBean;
import com.zenritia.coffecc.ui.activity.SelectStoreActivity;
import com.zenritia.coffecc.ui.activity.SelfHelpOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SelfHelpOrderFragment extends BaseFragment {
    public AppCompatTextView storeNameView;
    public AppCompatTextView addressView;
    public AppCompatTextView totalAmountView;
    public AppCompatTextView buyPriceView;
    public AppCompatButton commitButton;
    public WrapRecyclerView goodsListView;
    public GoodsAdapter goodsAdapter;
    public List<ShopGoodsBean> goodsList;
    public int amount;
    /**
     * Order total from the intent, 0.0 when absent; SelfHelpCreateCallback also passes it as
     * "price" to the payment screen.
     */
    public double totalPrice;
    /**
     * Chosen store: its id goes into checkout and order save, and its location into the confirm
     * dialog.
     */
    public StoreBean storeBean;
    public String imei;
    /**
     * Set by SelfHelpCreateCallback from the save response; openOrderDetail reads its code and id.
     */
    public ErrorBean orderModel;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_selfhelp_order;
    }

    @Override
    public void initView() {
        goodsList = (List<ShopGoodsBean>) activity.getIntent().getSerializableExtra("goodsList");
        storeBean = (StoreBean) activity.getIntent().getSerializableExtra("storeInfo");
        amount = activity.getIntent().getIntExtra("amount",0);
        totalPrice = activity.getIntent().getDoubleExtra("totalPrice",0.00);
        imei = activity.getIntent().getStringExtra("imie");
        storeNameView = findViewById(R.id.tv_store_name);
        addressView = findViewById(R.id.tv_user_address);
        totalAmountView = findViewById(R.id.tv_total_amount);
        buyPriceView = findViewById(R.id.tv_buy_price);
        commitButton = findViewById(R.id.btn_pay_commit);
        goodsListView = findViewById(R.id.rv_status_list);

        goodsAdapter = new GoodsAdapter(activity);
        goodsListView.setAdapter(goodsAdapter);
        // The adapter is filled again in initData; the confirm dialog lists goods from the
        // adapter, while the order save reads goodsList.
        goodsAdapter.setData(goodsList);

        // Clicks are dispatched by view id in onClick; this flow has no delivery time picker.
        setOnClickListener(R.id.rl_select_store,R.id.btn_pay_commit,R.id.ll_to_pay);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // A null or empty goods list skips everything below, including the store request and the
        // price labels.
        if (goodsList == null || goodsList.size()==0){
            return;
        }
        goodsAdapter.setData(goodsList);
        // A store from the intent triggers refreshStore, and so a checkout request, right away.
        if (storeBean != null){
            refreshStore();
        }else{
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> call = new com.hjq.http.request.GetRequest(this);
            call.api(new StoreAddressRequest());
            call.request(new SelfHelpLoadCallback(this, this));
        }

        // buyPriceView's text is later parsed back as the order price.
        buyPriceView.setText(String.valueOf(totalPrice));
        totalAmountView.setText(String.valueOf(totalPrice));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_commit){
            // Dialog goods line, e.g. Latte with amount 2 gives "LatteX2  ", each entry followed
            // by two spaces.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0;i < goodsAdapter.getItemCount();i++){
                ShopGoodsBean shopGoodsBean = goodsAdapter.getItem(i);
                String name = shopGoodsBean.getGoodsName();
                buffer.append(name);
                buffer.append("X"+shopGoodsBean.getAmount());
                buffer.append("  ");
            }

            com.hjq.base.BaseDialog.Builder<?> builder = new com.hjq.base.BaseDialog.Builder<>(activity);
            // Unlike the take-away screen, no contact phone is required or shown here; the width
            // is 85% of the screen width.
            builder.setContentView(R.layout.order_confirm_dialog)
                    .setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE)
                    .setWidth((int) (ToastUtils.getScreenWidth(activity)*0.85))
                    .setText(R.id.tv_goods_name,buffer.toString())
                    .setText(R.id.tv_delivery_method,getString(R.string.take_away))
                    .setText(R.id.tv_order_address,storeBean.getLocation())
                    .setOnClickListener(R.id.btn_cancel, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_confirm, new com.hjq.base.BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(com.hjq.base.BaseDialog dialog, View view) {
                            // The loading shown here is dismissed in SelfHelpCreateCallback.onEnd.
                            showLoading();
                            List<ApiStub> orderItems = new ArrayList<>();
                            for (int i =0;i<goodsList.size();i++){
                                ShopGoodsBean goodsBean = goodsList.get(i);
                                ApiStub apiStub = new ApiStub();
                                apiStub.setGoodsId(goodsBean.getGoodsId());
                                apiStub.setPid(goodsBean.getPid());
                                apiStub.setPrice(goodsBean.getSizePrice().getPrice());
                                apiStub.setSize(goodsBean.getSizePrice().getSize());
                                String dosingJson = ToastUtils.toJson(goodsBean.getDosing());
                                // Each line total is amount times the size price via
                                // ToastUtils.multiply2, e.g. 3 × 2.0 = 6.0, used as both member
                                // and goods price.
                                Double memberPrice = ToastUtils.multiply2(Double.valueOf(goodsBean.getAmount()),Double.valueOf(goodsBean.getSizePrice().getPrice())).doubleValue();
                                apiStub.setFlavourList(dosingJson);
                                apiStub.setMemberPrice(memberPrice);
                                apiStub.setGoodsPrice(memberPrice);

                                orderItems.add(apiStub);
                            }
                            com.hjq.http.request.PostRequest call = new com.hjq.http.request.PostRequest(SelfHelpOrderFragment.this);
                            // Order type 1 carries no contact, remark or delivery time; the price
                            // comes from buyPriceView's text.
                            call.api(new OrderSaveRequest()
                                    .setMechId(storeBean.getId())
                                    .setOrderType(1)
                                    .setPrice(Double.parseDouble(buyPriceView.getText().toString().trim()))
                                    .setItems(orderItems)
                                    .setUserLevel(UserSession.getUserId()));
                            call.request(new SelfHelpCreateCallback(SelfHelpOrderFragment.this, SelfHelpOrderFragment.this));
                            // The dialog closes right after the request is queued, without waiting
                            // for the response.
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
        else if (id == R.id.rl_select_store){
            Intent intent = new Intent(activity, SelectStoreActivity.class);
            // way 1 identifies this flow to the store picker; the result returns under request
            // code 101.
            intent.putExtra("way",1);
            startActivityForResult(intent,101);
        }
    }

    /**
     * Called at startup, after a store pick and from SelfHelpLoadCallback; each call with a store
     * posts a new checkout request.
     */
    public final void refreshStore(){
        if (storeBean != null){
            storeNameView.setText(storeBean.getPartnerName());
            addressView.setText(storeBean.getLocation());
            commitButton.setEnabled(true);
            submitOrder();
        }else{
           commitButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 0 is routed to the base fragment's pending callback, which is then cleared
        // so it fires only once.
        if (getActivityResultCallback() != null && requestCode == 0) {
            getActivityResultCallback().onActivityResult(resultCode, data);
            setActivityResultCallback(null);
        }
        // Only RESULT_OK from the picker replaces the store; a cancelled pick keeps the current
        // one.
        if (resultCode == Activity.RESULT_OK && requestCode == 101){
            storeBean = (StoreBean) data.getSerializableExtra("storeInfo");
            refreshStore();
        }
        // Payment outcomes from PayPalWebActivity: 201 reports status 2, while 202 and 203 show a
        // hint and report status 0; any other code does nothing.
        if (requestCode == 102){
            if (resultCode == 201){
                openOrderDetail(2);
            }else if (resultCode == 202){
                new HintDialog(getContext()).setIconImage(R.drawable.finish_ic).setMessage("Cancel payment").show();
                openOrderDetail(0);
            }else if (resultCode == 203){
                new HintDialog(getContext()).setIconImage(R.drawable.finish_ic).setMessage("Payment failed").show();
                openOrderDetail(0);
            }
        }
    }

    /**
     * Posts the status for orderModel's order code and, only when the post succeeds, opens
     * SelfHelpOrderDetailActivity with the order id.
     */
    public final void openOrderDetail(int status){
        showLoading();
        com.hjq.http.request.PostRequest call = new com.hjq.http.request.PostRequest(this);
        call.api(new PaymentStatusRequest().setOrderCode(orderModel.getOrderCode()).setStatus(status));

        call.request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse response) {
                Intent intent = new Intent(activity, SelfHelpOrderDetailActivity.class);
                intent.putExtra("orderId",orderModel.getOrderId());
                startActivity(intent);
            }

            @Override
            public void onEnd(Call httpCall) {
                if (this.mListener != null) {
                    this.mListener.onEnd(httpCall);
                }
                // Loading is dismissed here, not in onSucceed.
                dismissLoading();
            }

        });
    }

    public final void submitOrder(){
        showLoading();
        // Cart ids are the goods ids in list order, so goods ids 4 and 7 send [4, 7].
        List<Integer> cartIds = new ArrayList<>();
        for (int i =0;i<goodsList.size();i++){
            int  cartId = goodsList.get(i).getGoodsId();
            cartIds.add(cartId);
        }
        com.hjq.http.request.PostRequest call = new com.hjq.http.request.PostRequest(this);
        // Needs storeBean to be non-null.
        call.api(new OrderCheckoutRequest().setMechId(storeBean.getId()).setCartIds(cartIds));
        call.request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
            @Override
            public void onFail(Exception e) {
                // a network or result error goes to the listener, which shows its message
                super.onFail(e);
            }

            @Override
            public void onEnd(Call httpCall) {
                if (this.mListener != null) {
                    this.mListener.onEnd(httpCall);
                }
                dismissLoading();
            }

            @Override
            public void onSucceed(BaseResponse response) {
                // the response itself is required, its content is not used
                if (response == null) {
                    throw new NullPointerException();
                }
            }
        });
    }
}
