/*
 * Builds the confirm screen for a take-away (self-collection) order. initView reads the goods
 * list, store, "imie" and totals from the host activity's intent and binds the views. initData
 * then fills in prices, the saved contact phone and a default pickup-time label. Whenever a store
 * is known, refreshStore enables the commit button and posts a checkout request for the cart; with
 * no store, initData sends a StoreAddressRequest instead. Commit opens a confirmation dialog whose
 * confirm button saves the phone and posts the order via submitOrderNoStore, and onActivityResult
 * applies a picked store (request 101) or reports a payment outcome (request 102) before opening
 * the order detail screen.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.GoodsAdapter;
import app.api.ApiStub;
import app.api.OrderCheckoutRequest;
import app.api.OrderSaveRequest;
import app.api.PaymentStatusRequest;
import app.api.StoreAddressRequest;
import app.auth.BaseResponse;
import app.common.BaseFragment;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.dialog.DeliveryTimeDialog;
import app.dialog.HintDialog;
import app.model.ErrorBean;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.hjq.http.exception.ResultException;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.http.response.StoreBean;
import com.zenritia.coffecc.ui.activity.ConfirmOrderActivity;
import com.zenritia.coffecc.ui.activity.SelectStoreActivity;
import com.zenritia.coffecc.ui.activity.SelfCollectionOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SelfCollectionOrderFragment extends BaseFragment<ConfirmOrderActivity> {
    public AppCompatTextView storeNameView;
    public AppCompatTextView addressView;
    public AppCompatEditText phoneInput;
    public AppCompatEditText noteInput;
    public AppCompatTextView totalAmountView;
    public AppCompatTextView buyPriceView;
    public AppCompatTextView deliveryTimeView;
    public AppCompatButton commitButton;
    public WrapRecyclerView goodsListView;
    public GoodsAdapter goodsAdapter;
    public List<ShopGoodsBean> goodsList;
    /**
     * Item count from the "amount" extra, 0 when the extra is absent.
     */
    public int amount;
    /**
     * Order total from the "totalPrice" extra, 0.0 when absent; its String.valueOf text in
     * buyPriceView is what submitOrderNoStore parses back as the order price, e.g. 12.5 becomes
     * "12.5" and then 12.5 again.
     */
    public double totalPrice;
    /**
     * openOrderDetail reads its order code and id, so it must be non-null by the time a payment
     * result for request 102 arrives.
     */
    public ErrorBean orderModel;
    /**
     * Pickup store: refreshStore disables commit while it is null, and checkout, order save and
     * the confirm dialog all read its id or location.
     */
    public StoreBean storeBean;
    public String imei;
    /**
     * Date-and-slot string sent with the order; it stays null until a slot is picked in the
     * delivery time dialog, because the default label set in initData does not touch it.
     */
    public String deliveryTime;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirm_selfcollection_order;
    }

    @Override
    public void initView() {
        // Unchecked cast of the serialized extra; a null list makes initData return early.
        goodsList = (List<ShopGoodsBean>) activity.getIntent().getSerializableExtra("goodsList");
        storeBean = (StoreBean) activity.getIntent().getSerializableExtra("storeInfo");
        imei = activity.getIntent().getStringExtra("imie");
        amount = activity.getIntent().getIntExtra("amount",0);
        totalPrice = activity.getIntent().getDoubleExtra("totalPrice",0.00);
        storeNameView = findViewById(R.id.tv_store_name);
        addressView = findViewById(R.id.tv_user_address);
        totalAmountView = findViewById(R.id.tv_total_amount);
        buyPriceView = findViewById(R.id.tv_buy_price);
        deliveryTimeView = findViewById(R.id.tv_delivery_time);
        phoneInput = findViewById(R.id.et_contact_phone);
        noteInput = findViewById(R.id.et_note);
        commitButton = findViewById(R.id.btn_pay_commit);
        goodsListView = findViewById(R.id.rv_status_list);

        // The adapter is filled here and again in initData; the commit dialog lists goods from the
        // adapter rows, while the order requests read goodsList directly.
        goodsAdapter = new GoodsAdapter(activity);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setData(goodsList);

        // All registered clicks arrive in onClick below and are dispatched by view id.
        setOnClickListener(R.id.tv_delivery_time,R.id.rl_select_store,R.id.btn_pay_commit,R.id.ll_to_pay);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // With no goods, nothing else is set up: no store request, default time, prices or phone.
        if (goodsList == null || goodsList.size()==0){
            return;
        }
        goodsAdapter.setData(goodsList);
        // A store passed in the intent triggers refreshStore at once, and with it a checkout
        // request; otherwise a StoreAddressRequest is sent and its response goes to
        // CheckoutCallback.
        if (storeBean != null){
            refreshStore();
        }else{
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> call = new com.hjq.http.request.GetRequest(this);
            call.api(new StoreAddressRequest());
            call.request(new CheckoutCallback(this, this));
        }

        // Starts as today's label joined directly to getTimeAfterMinutes(15); picking a slot
        // in the delivery time dialog replaces it.
        deliveryTimeView.setText(getString(R.string.today)+ToastUtils.getTimeAfterMinutes(15));

        // The total and the payable price both show the same intent total; no discount is applied
        // here.
        totalAmountView.setText(String.valueOf(totalPrice));
        buyPriceView.setText(String.valueOf(totalPrice));

        // Restores the phone saved when an earlier order was confirmed, or an empty string when
        // none was stored.
        String contactPhone = (String) PreferenceHelper.getInstance().get("key_contact_phone","");
        phoneInput.setText(contactPhone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_commit){
            // A blank or whitespace-only phone stops the commit before any dialog is shown.
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())){
                showToast(getString(R.string.enter_your_contact_information));
                return;
            }
            // Builds the dialog's goods line from the adapter rows, e.g. Latte with amount 2 and
            // Mocha with amount 1 give "LatteX2  MochaX1  ", each entry followed by two spaces.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0;i < goodsAdapter.getItemCount();i++){
                ShopGoodsBean shopGoodsBean = goodsAdapter.getItem(i);
                String name = shopGoodsBean.getGoodsName();
                buffer.append(name);
                buffer.append("X"+shopGoodsBean.getAmount());
                buffer.append("  ");
            }

            com.hjq.base.BaseDialog.Builder<?> builder = new com.hjq.base.BaseDialog.Builder<>(activity);
            // The dialog width is 85% of the screen width truncated to int, so 1080 px gives 918.
            builder.setContentView(R.layout.order_confirm_dialog)
                    .setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE)
                    .setWidth((int) (ToastUtils.getScreenWidth(activity)*0.85))
                    .setText(R.id.tv_goods_name,buffer.toString())
                    .setText(R.id.tv_delivery_method,getString(R.string.take_away))
                    .setText(R.id.tv_order_address,storeBean.getLocation())
                    .setText(R.id.tv_order_phone,phoneInput.getText().toString().trim())
                    .setOnClickListener(R.id.btn_cancel, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_confirm, new com.hjq.base.BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(com.hjq.base.BaseDialog dialog, View view) {
                            // The phone is persisted only on confirm, so cancelling leaves the
                            // stored phone unchanged; the dialog closes right after the request is
                            // queued, without waiting for the response.
                            PreferenceHelper.getInstance().put("key_contact_phone",phoneInput.getText().toString().trim());
                            submitOrderNoStore();
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
        else if (id == R.id.rl_select_store){
            Intent intent = new Intent(activity, SelectStoreActivity.class);
            // way 2 identifies this take-away flow to the store picker (the self-help screen
            // passes 1); the chosen store returns under request code 101.
            intent.putExtra("way",2);
            startActivityForResult(intent,101);
        }
        else if (id == R.id.tv_delivery_time){
            // The callback receives the picked day label and time slot.
            new DeliveryTimeDialog(activity, 30, new DeliveryTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(String result, String zone) {
                    String date = "";
                    // Only the today and tomorrow labels map to a date (0 or 1 days ahead); any
                    // other label leaves date empty, so deliveryTime becomes a space followed by
                    // the slot.
                    if (TextUtils.equals(getString(R.string.today),result)){
                        date = ToastUtils.getFutureDate(0);
                    }else if (TextUtils.equals(getString(R.string.tomorrow),result)){
                        date = ToastUtils.getFutureDate(1);
                    }
                    // The view shows the label as picked, while deliveryTime carries the computed
                    // date; e.g. tomorrow with slot Z gives getFutureDate(1) + " " + Z.
                    deliveryTimeView.setText(result+" "+zone);
                    deliveryTime = date+" "+zone;
                }
            }).show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Runs at startup and after each store pick, so every store change posts a fresh checkout
     * request.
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
        // Request code 0 goes to a one-shot callback held by the base fragment, which is cleared
        // after use so it cannot fire twice.
        if (getActivityResultCallback() != null && requestCode == 0) {
            getActivityResultCallback().onActivityResult(resultCode, data);
            setActivityResultCallback(null);
        }
        // Only RESULT_OK from the store picker replaces storeBean; a cancelled pick keeps the
        // current store.
        if (resultCode == Activity.RESULT_OK && requestCode == 101){
            storeBean = (StoreBean) data.getSerializableExtra("storeInfo");
            refreshStore();
        }
        // Payment outcomes: 201 reports status 1, while 202 (cancelled) and 203 (failed) show a
        // hint and report status 0; any other code is ignored.
        if (requestCode == 102){
            if (resultCode == 201){
                openOrderDetail(1);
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
     * Posts the payment status for orderModel's order code and, only when that post succeeds,
     * opens SelfCollectionOrderDetailActivity with orderModel's id.
     */
    public final void openOrderDetail(int status){
        showLoading();
        com.hjq.http.request.PostRequest call = new com.hjq.http.request.PostRequest(this);
        call.api(new PaymentStatusRequest().setOrderCode(orderModel.getOrderCode()).setStatus(status));

        call.request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse response) {
                Intent intent = new Intent(activity, SelfCollectionOrderDetailActivity.class);
                intent.putExtra("orderId",orderModel.getOrderId());
                startActivity(intent);
            }

            @Override
            public void onEnd(Call httpCall) {
                // This override replaces the base onEnd, so the end event is forwarded to the
                // listener by hand.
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
        // Each item's goods id is sent as a cart id in list order, so goods ids 4 and 7 send [4,
        // 7].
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

    /**
     * Builds one ApiStub per goods entry, then posts an OrderSaveRequest of type 3 carrying the
     * contact phone, note, delivery time and displayed price; the response goes to
     * OrderSubmitCallback.
     */
    private void submitOrderNoStore(){
        showLoading();
        List<ApiStub> orderItems = new ArrayList<>();
        for (int i =0;i<goodsList.size();i++){
            ShopGoodsBean goodsBean = goodsList.get(i);
            ApiStub apiStub = new ApiStub();
            apiStub.setGoodsId(goodsBean.getGoodsId());
            apiStub.setPid(goodsBean.getPid());
            apiStub.setPrice(goodsBean.getSizePrice().getPrice());
            apiStub.setSize(goodsBean.getSizePrice().getSize());
            // Dosing is serialized to a JSON string and sent as the flavour list.
            String dosingJson = ToastUtils.toJson(goodsBean.getDosing());
            // The line total is amount times the selected size price via ToastUtils.multiply2,
            // e.g. 2 × 3.5 = 7.0, and is used as both member and goods price, while setPrice
            // carries the unit price.
            Double memberPrice = ToastUtils.multiply2(Double.valueOf(goodsBean.getAmount()),Double.valueOf(goodsBean.getSizePrice().getPrice())).doubleValue();
            apiStub.setFlavourList(dosingJson);
            apiStub.setMemberPrice(memberPrice);
            apiStub.setGoodsPrice(memberPrice);

            orderItems.add(apiStub);
        }
        com.hjq.http.request.PostRequest call = new com.hjq.http.request.PostRequest(this);
        // The order price is parsed from buyPriceView's text rather than taken from the totalPrice
        // field.
        call.api(new OrderSaveRequest()
        .setMechId(storeBean.getId())
        .setOrderType(3)
        .setContactUs(phoneInput.getText().toString().trim())
        .setRemarkText(noteInput.getText().toString().trim())
        .setDeliveryTime(deliveryTime)
        .setPrice(Double.parseDouble(buyPriceView.getText().toString().trim()))
        .setItems(orderItems)
        .setUserLevel(UserSession.getUserId()));
        call.request(new OrderSubmitCallback(this, this));
    }


}
