/*
 * Shows one self-pickup order fetched by its id and drives it through payment, cancellation,
 * scan-to-pick-up and making. requestOrderDetail loads the order into orderDetail, fills the views
 * and toggles one status panel by the numeric status, then keeps polling every 20 seconds through
 * queryHandler and queryRunnable. Buttons and activity results either send a new status through
 * updateOrderState or open child screens, and each return from the making screen reloads the
 * detail. orderDetail, imie, countDownTimer and queryHandler are shared across the callbacks; the
 * timer and the polling stop in onPause and onDestroy and restart in onResume.
 */
package com.zenritia.coffecc.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.permission2.Permissions;
import app.permission2.PermissionsAspect;
import app.coffee.callback.SelfHelpOrderTask;
import app.dialog.HintDialog;
import app.common2.TaskScheduler;
import app.auth.BaseResponse;
import app.api.OrderDetailsRequest;
import app.api.PaymentStatusRequest;
import app.model.PriceBean;
import app.adapter.GoodsWithTasteAdapter;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.hjq.widget.layout.WrapRecyclerView;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

import org.aspectj.runtime.reflect.Factory;

/**
 * 自助取货订单详情
 */
public class SelfHelpOrderDetailActivity extends MyActivity {

    /**
     * Last order loaded by requestOrderDetail, and null until the first successful load. The pay,
     * make and scan-result paths read it without a null check, so they rely on that load having
     * finished.
     */
    public PriceBean orderDetail;
    public AppCompatTextView tvStoreAddress;
    public AppCompatTextView tvOrderCode;
    public AppCompatTextView tvTotalAmount;
    public AppCompatTextView tvTotalPrice;
    public AppCompatTextView tvPaymentPrice;
    public AppCompatTextView tvPaymentTime;
    public AppCompatTextView tvCountDown;
    public LinearLayout llNotPayStatus;
    public LinearLayout llCancelOrFinishStatus;
    public LinearLayout llNotPickedUpStatus;
    public LinearLayout llMakeFinishStatus;
    public LinearLayout llBtnView;
    public WrapRecyclerView rvStatusList;

    public GoodsWithTasteAdapter statusAdapter;

    /**
     * Set from the first goods item on each load. It is compared with the scanned text in
     * onActivityResult and passed on to the making screen.
     */
    public String imie; //系统扫出订单imie
    public int orderId; // 订单 id

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_help_order_detail;
    }

    @Override
    public void initData() {
        // A missing extra yields order id 0. The first load shows the progress dialog.
        orderId = getIntent().getIntExtra("orderId", 0);
        requestOrderDetail(true);
    }

    @Override
    public void initView() {
        tvStoreAddress = findViewById(R.id.tv_store_address);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvPaymentPrice = findViewById(R.id.tv_payment_price);
        tvPaymentTime = findViewById(R.id.tv_payment_time);
        AppCompatTextView btn_scan_take = findViewById(R.id.btn_scan_take);
        AppCompatTextView btn_make = findViewById(R.id.btn_make);
        tvCountDown = findViewById(R.id.tv_count_down);
        llNotPayStatus = findViewById(R.id.ll_not_pay_status);
        llCancelOrFinishStatus = findViewById(R.id.ll_cancel_or_finish_status);
        llNotPickedUpStatus = findViewById(R.id.ll_not_pickedup_status);
        llMakeFinishStatus = findViewById(R.id.ll_make_finish_status);
        llBtnView = findViewById(R.id.ll_btn_view);
        rvStatusList = findViewById(R.id.rv_status_list);

        statusAdapter = new GoodsWithTasteAdapter(this);
        rvStatusList.setAdapter(statusAdapter);
        // Routes all four buttons to onClick.
        setOnClickListener(R.id.btn_scan_take, R.id.btn_to_pay, R.id.btn_cancel_order, R.id.btn_make);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_scan_take:
                toScan();
                break;
            case R.id.btn_to_pay:
                // The payment screen receives the order price and replies to request code 102,
                // which onActivityResult handles.
                intent = new Intent(this, PayPalWebActivity.class);
                intent.putExtra("price", orderDetail.price);
                startActivityForResult(intent, 102);
                break;
            case R.id.btn_cancel_order:
                // -2 is the status sent on cancel. After the server accepts it, the reload shows
                // llCancelOrFinishStatus, because any status below 0 selects that panel.
                updateOrderState(-2);
                break;
            case R.id.btn_make:
                // The making screen gets the order number and machine code. Its return under code
                // 301 reloads the order whatever the result code.
                intent = new Intent(this, CoffeeMakeActivity.class);
                intent.putExtra("orderNum", orderDetail.orderNum);
                intent.putExtra("imie", imie);
                startActivityForResult(intent, 301);
                break;
        }
    }

    public final void startCountDown() {
        // The end time is derived from payTime through ToastUtils.addTenMinutes, and diff is the
        // milliseconds from now until then. A diff of zero or less skips the timer and shows zero.
        String endTime = ToastUtils.addTenMinutes(orderDetail.payTime);
        long diff = ToastUtils.getTimeDifference(ToastUtils.getCurrentTime(), endTime);
        if (diff > 0) {
            // Ticks once per second, rebuilding the text from the remaining milliseconds on each
            // tick.
            countDownTimer = new CountDownTimer(diff, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // 页面未关闭时更新倒计时
                    if (!isFinishing()) {
                        // Splits the remainder by subtracting larger units first. For example,
                        // 125000 ms gives 0 days, 0 hours, 2 minutes and 5 seconds and is shown as
                        // 2minutes and5seconds. Only minutes and seconds reach the text.
                        long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                        long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        long seconds = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

                        //设置时间
                        tvCountDown.setText(minutes + "minutes" + " and" + seconds + "seconds");
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets a later reload with status 0 start a fresh timer,
                    // because requestOrderDetail only starts one while this field is null.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            }.start();
        } else {
            tvCountDown.setText("0minutes" + " and" + "0seconds");
        }
    }

    /**
     * Running payment countdown, or null when none is active. onPause and onDestroy cancel and
     * null it, and onResume starts a new one from the recomputed remaining time.
     */
    public CountDownTimer countDownTimer = null;
    public final void updateOrderState(int state) {
        // onEnd hides the dialog after both success and failure, but only success triggers a
        // reload.
        showDialog();
        PostRequest request = new PostRequest(this);
        // Identifies the order by its code rather than orderId and sends the new numeric status.
        request.api(new PaymentStatusRequest().setOrderCode(orderDetail.code).setStatus(state));
        request.request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {

            @Override
            public void onSucceed(BaseResponse httpData) {
                requestOrderDetail(true);
            }

            @Override
            public void onEnd(Call e) {
                super.onEnd(e);
                hideDialog();
            }
        });
    }

    public TaskScheduler queryHandler; // 自动查询

    //扫码 打开相机（需相机权限）
    @Permissions(Manifest.permission.CAMERA)
    public final void toScan() {
        try {
            // The camera-permission aspect wraps the call, using the Permissions annotation read
            // by reflection from toScan itself. Renaming toScan or giving it parameters makes
            // getMethod throw, which surfaces as an IllegalStateException.
            PermissionsAspect.aspectOf().aroundJoinPoint(new SelfHelpOrderTask(new Object[]{this, Factory.makeJP(null, this, this)})
                    .linkClosureAndJoinPoint(69648), getClass().getMethod("toScan").getAnnotation(Permissions.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startScanActivity(SelfHelpOrderDetailActivity activity) {
        // Opens the QR capture screen under request code 101. Its SCAN_RESULT extra is checked
        // against imie in onActivityResult.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 101);
    }

    public final void startAutoQuery() {
        if (queryHandler == null) {
            // The scheduler is created lazily on the main looper, so poll callbacks run on the UI
            // thread and may update views.
            queryHandler = new TaskScheduler(new Handler(Looper.getMainLooper()));
        }
        // Runs queryRunnable after 20 seconds under query_key, the same key that onPause and
        // onDestroy cancel. Each successful reload calls this method again, which keeps the
        // polling going.
        queryHandler.schedule("query_key", queryRunnable, 20 * 1000);
    }

    public Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            // Background poll, so no progress dialog is shown.
            requestOrderDetail(false);
        }
    };

    public final void requestOrderDetail(boolean isShow) {
        if (isShow) {
            // The dialog appears only for user-triggered reloads. The poller passes false and
            // refreshes silently.
            showDialog();
        }
        GetRequest request = new GetRequest(this);
        request.api(new OrderDetailsRequest().setOrderId(orderId));
        request.request(new com.hjq.http.listener.HttpCallback<BaseResponse<PriceBean>>(this) {
            @Override
            public void onSucceed(BaseResponse<PriceBean> result) {
                // A null response keeps the previous orderDetail, which must then already be set
                // for the view updates below.
                if (result != null) {
                    orderDetail = result.getData();
                }
                tvStoreAddress.setText(orderDetail.storeAddress);
                tvOrderCode.setText(orderDetail.code);
                tvTotalAmount.setText(String.valueOf(orderDetail.goods.size()));
                tvTotalPrice.setText(String.valueOf(orderDetail.totalPrice));
                tvPaymentPrice.setText(String.valueOf(orderDetail.price));
                tvPaymentTime.setText(orderDetail.payTime);
                // Exactly one panel becomes visible. Status 0 shows llNotPayStatus, 1 or 2 shows
                // llNotPickedUpStatus, and 3 shows llMakeFinishStatus. Any value below 0 or above
                // 3, such as -2 after cancelling, shows llCancelOrFinishStatus.
                int state = orderDetail.status;
                llNotPayStatus.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
                llNotPickedUpStatus.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
                llMakeFinishStatus.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
                llCancelOrFinishStatus.setVisibility(state < 0 || state > 3 ? View.VISIBLE : View.GONE);
                statusAdapter.setData(orderDetail.goods);
                // The machine code comes from the first goods item, so the order must hold at
                // least one item or get(0) throws.
                imie = orderDetail.goods.get(0).imie;
                // Starts a countdown only for status 0 and only when none is running, so repeated
                // polls don't stack timers.
                if (state == 0 && countDownTimer == null) {
                    startCountDown();
                }
                startAutoQuery();
            }

            /**
             * 结果失败（异常、错误码）
             *
             * @param e                   错误
             */
            @Override
            public void onEnd(Call e) {
                super.onEnd(e);
                // Hides the dialog only if this call showed it.
                if (isShow) {
                    hideDialog();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once an order has loaded, restarts the countdown that onPause stopped, whatever the
        // current status.
        if (orderDetail != null) {
            startCountDown();
        }
        // queryHandler exists only after a successful load, so polling resumes only once the first
        // detail has arrived.
        if (queryHandler != null) {
            startAutoQuery();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://扫码拿货
                    String scanResult = data.getStringExtra("SCAN_RESULT");
                    // With no machine code on the order, the making screen opens without one. A
                    // scan matching imie passes the code along, and any other scan only shows a
                    // hint.
                    if (TextUtils.isEmpty(imie)) {
                        //启动制作
                        Intent intent = new Intent(this, CoffeeMakeActivity.class);
                        intent.putExtra("orderNum", orderDetail.orderNum);
                        startActivityForResult(intent, 301);
                    } else if (TextUtils.equals(imie, scanResult)) {
                        Intent intent = new Intent(this, CoffeeMakeActivity.class);
                        intent.putExtra("orderNum", orderDetail.orderNum);
                        intent.putExtra("imie", imie);
                        startActivityForResult(intent, 301);
                    } else {
                        HintDialog hintDialog = new HintDialog(this);
                        hintDialog.iconView.setImageResource(R.drawable.finish_ic);
                        hintDialog.messageView.setText("Please pick up the goods from the corresponding machine");
                        hintDialog.show();
                    }
                    break;
                case 301://制作页面返回，刷新订单
                    requestOrderDetail(true);
                    break;
            }
        } else if (requestCode == 102) {
            if (resultCode == 201) {//paypal 查询支付结果 成功 -> 查询接单结果
                // Sends status 2 to the server. On success the reload shows llNotPickedUpStatus.
                updateOrderState(2);
            } else if (resultCode == 202) {//paypal 到支付页面，取消了交易
                HintDialog hintDialog = new HintDialog(this);
                hintDialog.iconView.setImageResource(R.drawable.finish_ic);
                hintDialog.messageView.setText("Cancel payment");
                hintDialog.show();
            } else if (resultCode == 203) {//paypal 到支付页面，交易中断 失败
                HintDialog hintDialog = new HintDialog(this);
                hintDialog.iconView.setImageResource(R.drawable.finish_ic);
                hintDialog.messageView.setText("Payment failed");
                hintDialog.show();
            }
        } else if (requestCode == 301) {//制作页面返回，刷新订单
            // This refresh after making runs even when the screen did not return RESULT_OK.
            requestOrderDetail(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and the poll here as well, so neither keeps firing after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (queryHandler != null) {
            queryHandler.cancel("query_key");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both stop while the screen is paused, and onResume restarts them with the remaining time
        // recomputed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (queryHandler != null) {
            queryHandler.cancel("query_key");
        }
    }
}
