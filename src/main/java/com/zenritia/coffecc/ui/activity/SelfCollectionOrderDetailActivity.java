/*
 * Shows one order, loaded by the "orderId" extra, and keeps it current by polling every 30
 * seconds. fetchOrder fills the text views, makes the layout that matches the status visible,
 * starts a payment countdown for status 0, and schedules the next poll. Buttons let the user scan
 * a QR code to collect (status 3), cancel (status -2) or pay in PayPalWebActivity, whose result
 * code 201 sets status 1. onPause and onDestroy stop the timer and the poll, and onResume starts
 * them again once an order or scheduler exists.
 */
package com.zenritia.coffecc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.permission2.Permissions;
import app.permission2.PermissionsAspect;
import app.coffee.callback.SelfCollectionOrderTask;
import app.dialog.HintDialog;
import app.common2.TaskScheduler;
import app.model.PriceBean;
import app.auth.BaseResponse;
import app.api.OrderDetailsRequest;
import app.api.PaymentStatusRequest;
import app.adapter.GoodsWithTasteAdapter;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.hjq.widget.layout.WrapRecyclerView;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class SelfCollectionOrderDetailActivity extends MyActivity {

    /**
     * Stays null until the first fetch succeeds; the countdown, the pay button, the scan result
     * and updateOrderStatus all read it.
     */
    public PriceBean orderInfo;
    /**
     * 0 when the caller passed no "orderId" extra.
     */
    public int orderId;

    public AppCompatTextView storeAddressView;
    public AppCompatTextView orderCodeView;
    public AppCompatTextView totalAmountView;
    public AppCompatTextView totalPriceView;
    public AppCompatTextView paymentPriceView;
    public AppCompatTextView paymentTimeView;
    public AppCompatTextView scanTakeButton;
    public AppCompatTextView countDownView;
    public LinearLayout notPayStatusLayout;
    public LinearLayout cancelOrFinishStatusLayout;
    public LinearLayout notPickedUpStatusLayout;
    public LinearLayout notMakeStatusLayout;
    public LinearLayout makeFinishStatusLayout;
    public LinearLayout pendingOrderStatusLayout;
    public WrapRecyclerView recyclerView;
    public GoodsWithTasteAdapter statusAdapter;

    /**
     * Null means no countdown is running; onFinish, onPause and onDestroy set it back to null so
     * that a later call can start a new one.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * Created on first use in scheduleOrderQuery, so it is null until a fetch has succeeded.
     */
    public TaskScheduler queryScheduler;
    public Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls run without the wait dialog.
            fetchOrder(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        storeAddressView = findViewById(R.id.tv_store_address);
        orderCodeView = findViewById(R.id.tv_order_code);
        totalAmountView = findViewById(R.id.tv_total_amount);
        totalPriceView = findViewById(R.id.tv_total_price);
        paymentPriceView = findViewById(R.id.tv_payment_price);
        paymentTimeView = findViewById(R.id.tv_payment_time);
        scanTakeButton = findViewById(R.id.btn_scan_take);
        countDownView = findViewById(R.id.tv_count_down);
        notPayStatusLayout = findViewById(R.id.ll_not_pay_status);
        cancelOrFinishStatusLayout = findViewById(R.id.ll_cancel_or_finish_status);
        notPickedUpStatusLayout = findViewById(R.id.ll_not_pickedup_status);
        notMakeStatusLayout = findViewById(R.id.ll_not_make_status);
        makeFinishStatusLayout = findViewById(R.id.ll_make_finish_status);
        pendingOrderStatusLayout = findViewById(R.id.ll_pending_order_status);
        recyclerView = findViewById(R.id.rv_status_list);
        statusAdapter = new GoodsWithTasteAdapter(this);
        recyclerView.setAdapter(statusAdapter);
        // Taps on these three ids are handled in onClick.
        setOnClickListener(new int[]{R.id.btn_scan_take, R.id.btn_to_pay, R.id.btn_cancel_order});
    }


    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("orderId", 0);
        fetchOrder(true);
    }

    /**
     * showLoading decides both whether the wait dialog opens here and whether onEnd closes it.
     */
    public final void fetchOrder(boolean showLoading) {
        if (showLoading)
            showWaitDialog();
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> call = new com.hjq.http.request.GetRequest(SelfCollectionOrderDetailActivity.this);
        call.api(new OrderDetailsRequest().setOrderId(orderId))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<PriceBean>>(SelfCollectionOrderDetailActivity.this) {
                    @Override
                    public void onSucceed(BaseResponse<PriceBean> result) {
                        // A null result keeps the order that was loaded before.
                        if (result != null) {
                            orderInfo = result.getData();
                        }
                        storeAddressView.setText(orderInfo.storeAddress);
                        orderCodeView.setText(orderInfo.code);
                        // Shows how many entries the goods list has, not the sum of their
                        // quantities.
                        totalAmountView.setText(String.valueOf(orderInfo.goods.size()));
                        totalPriceView.setText(String.valueOf(orderInfo.totalPrice));
                        paymentPriceView.setText(String.valueOf(orderInfo.price));
                        paymentTimeView.setText(orderInfo.payTime);
                        // The array position is the status it stands for: 0 notPay, 1 notPickedUp,
                        // 2 notMake, 3 makeFinish, 4 pendingOrder; for example, status 2 shows
                        // only notMakeStatusLayout.
                        LinearLayout[] layouts = {notPayStatusLayout, notPickedUpStatusLayout, notMakeStatusLayout, makeFinishStatusLayout, pendingOrderStatusLayout};
                        for (int i = 0; i < layouts.length; i++) {
                            layouts[i].setVisibility(i == orderInfo.status ? View.VISIBLE : View.GONE);
                        }
                        // Any status outside 0 to 4, such as -2 after a cancel, shows only the
                        // cancel-or-finish layout, so exactly one status layout is visible.
                        cancelOrFinishStatusLayout.setVisibility(orderInfo.status < 0 || orderInfo.status >= layouts.length ? View.VISIBLE : View.GONE);
                        statusAdapter.setData(orderInfo.goods);
                        // The null check stops each 30-second poll from adding another timer while
                        // one is still running.
                        if (orderInfo.status == 0 && countDownTimer == null) {
                            startCountDown();
                        }
                        // Each successful fetch schedules the next one, so polling is a chain; a
                        // fetch that does not succeed schedules nothing until onResume does.
                        scheduleOrderQuery();
                    }

                    @Override
                    public void onEnd(Call e) {
                        // Passes the end event on to the listener the base callback holds before
                        // closing the dialog.
                        if (mListener != null) {
                            mListener.onEnd(e);
                        }
                        if (showLoading) {
                            dismissWaitDialog();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the order is not loaded yet, so the first countdown comes from
        // fetchOrder.
        if (orderInfo != null) {
            startCountDown();
        }

        if (queryScheduler != null) {
            scheduleOrderQuery();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (queryScheduler != null) {
            // The same key that scheduleOrderQuery uses, so this cancels the pending poll.
            queryScheduler.cancel("query_key");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (queryScheduler != null) {
            queryScheduler.cancel("query_key");
        }
    }

    public final void startCountDown() {
        // The deadline is the time ToastUtils.addTenMinutes derives from the creation time, and
        // the gap from now to it is used as the timer length in milliseconds.
        String createTime = ToastUtils.addTenMinutes(orderInfo.createTime);
        long timeDifference = ToastUtils.getTimeDifference(ToastUtils.getCurrentTime(), createTime);
        if (timeDifference > 0) {
            countDownTimer = new CountDownTimer(timeDifference, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("TAG", "onTick==");
                    // Skips updating the text while the activity is closing.
                    if (!isFinishing()) {
                        // Example: 125000 ms left gives day 0, hour 0, minute 2 and second 5,
                        // shown as "2minutes and5seconds"; days and hours are computed but never
                        // shown.
                        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                        long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                        countDownView.setText(minute + "minutes and" + second + "seconds");
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets a later resume or fetch start a new timer.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    Log.d("TAG", "onFinish==");
                }
            };
            countDownTimer.start();
        } else {
            // Once the deadline has passed, the text shows zero and no timer starts.
            countDownView.setText("0minutes and0seconds");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_scan_take) {
            toScan();
        } else if (id == R.id.btn_cancel_order) {
            // -2 is the status sent to cancel; the fetch after it then shows the cancel-or-finish
            // layout.
            updateOrderStatus(-2);
        } else if (id == R.id.btn_to_pay) {
            Intent intent = new Intent(this, PayPalWebActivity.class);
            // The total price is passed as "price", and request code 102 is handled in
            // onActivityResult.
            intent.putExtra("price", orderInfo.totalPrice);
            startActivityForResult(intent, 102);
        }
    }


    /**
     * Camera permission is declared through the annotation that the aspect call below reads.
     */
    @Permissions(Manifest.permission.CAMERA)
    public final void toScan() {
        try {
            // Hands a SelfCollectionOrderTask for this call, together with this method's
            // @Permissions annotation read by reflection, to PermissionsAspect; getMethod only
            // finds public methods, so renaming toScan or making it non-public leads to the
            // IllegalStateException.
            PermissionsAspect.aspectOf().aroundJoinPoint(new SelfCollectionOrderTask(new Object[]{this, Factory.makeJP(null, this, this)})
                    .linkClosureAndJoinPoint(69648), getClass().getMethod("toScan").getAnnotation(Permissions.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startScan(SelfCollectionOrderDetailActivity activity) {
        // Request code 101 is the one onActivityResult handles as a scan result.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            //返回二维码信息
            String result = data.getStringExtra("SCAN_RESULT");
            try {
                // The scan must be JSON with a "num" field; anything else only prints the
                // JSONException and nothing is shown.
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("num");
                // Only a scanned number that matches this order's code sends status 3 (collected).
                if (TextUtils.equals(orderInfo.code, code)) {//取餐
                    showWaitDialog();
                    com.hjq.http.request.BaseRequest<com.hjq.http.request.PostRequest> call = new com.hjq.http.request.PostRequest(SelfCollectionOrderDetailActivity.this);
                    call.api(new PaymentStatusRequest().setOrderCode(code).setStatus(3)).request(new com.hjq.http.listener.HttpCallback<BaseResponse>(SelfCollectionOrderDetailActivity.this) {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            // Reloads without its own dialog because the wait dialog opened above
                            // is still showing; onEnd closes it.
                            fetchOrder(false);
                            showResultDialog("Take the meal completed", "Thank you for your patronage and look forward to your next visit", R.drawable.icon_finish);
                        }

                        @Override
                        public void onEnd(Call e) {
                            if (mListener != null) {
                                mListener.onEnd(e);
                            }
                            dismissWaitDialog();
                        }

                        @Override
                        public void onFail(Exception exception) {
                            showResultDialog("Failed to fetch meal", "", R.drawable.fail_ic);
                        }
                    });
                } else {
                    // A code from another order shows the failure dialog and sends no request.
                    showResultDialog("Failed to fetch meal", "Please check the order number of the receipt, thank you", R.drawable.fail_ic);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Result codes from the payment screen: 201 marks the order as paid with status 1, 202
        // shows a cancel message, 203 shows a failure message, and any other code is ignored.
        if (requestCode == 102) {
            if (resultCode == 201) {
                updateOrderStatus(1);
            } else if (resultCode == 202) {
                //取消支付
                HintDialog hintDialog = new HintDialog(this);
                hintDialog.iconView.setImageResource(R.drawable.finish_ic);
                hintDialog.messageView.setText("Cancel payment");
                hintDialog.show();
            } else if (resultCode == 203) {
                //支付失败
                HintDialog hintDialog = new HintDialog(this);
                hintDialog.iconView.setImageResource(R.drawable.finish_ic);
                hintDialog.messageView.setText("Payment failed");
                hintDialog.show();
            }
        }

    }

    /**
     * Sends the given status for the loaded order's code and, on success, reloads the order with
     * the wait dialog.
     */
    public final void updateOrderStatus(int status) {
        showWaitDialog();
        com.hjq.http.request.BaseRequest<com.hjq.http.request.PostRequest> call = new com.hjq.http.request.PostRequest(SelfCollectionOrderDetailActivity.this);
        // The request needs a loaded order
        if (orderInfo == null) {
            throw new NullPointerException();
        }
        call.api(new PaymentStatusRequest().setOrderCode(orderInfo.code).setStatus(status)).request(new com.hjq.http.listener.HttpCallback<BaseResponse>(SelfCollectionOrderDetailActivity.this) {
            @Override
            public void onSucceed(BaseResponse result) {
                // A second wait dialog is opened while the first is closed in onEnd.
                fetchOrder(true);
            }

            @Override
            public void onEnd(Call e) {
                if (mListener != null) {
                    mListener.onEnd(e);
                }
                dismissWaitDialog();
            }
        });
    }

    public final void showResultDialog(String title, String subTitle, int logoRes) {
        // logoRes is a drawable resource for the dialog logo. The close icon dismisses
        // the dialog.
        com.hjq.base.BaseDialog.Builder builder = new com.hjq.base.BaseDialog.Builder<>(this);
        builder.setContentView(R.layout.scan_take_dialog);
        builder.setText(R.id.dialog_title_tv, title);
        builder.setText(R.id.dialog_sub_title_tv, subTitle);
        Drawable drawable = getResources().getDrawable(logoRes);
        ImageView dialog_logo_view = (ImageView) builder.findViewById(R.id.dialog_logo_view);
        dialog_logo_view.setImageDrawable(drawable);
        builder.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
        // The cast sets the clicked view's type to AppCompatImageView for the builder's generic
        // listener.
        builder.setOnClickListener(R.id.dialog_close_view, (com.hjq.base.BaseDialog.OnClickListener<AppCompatImageView>) (dialog, view) -> dialog.dismiss());
        builder.show();
    }

    public final void scheduleOrderQuery() {
        if (queryScheduler == null) {
            // A main-looper Handler makes each poll start fetchOrder on the UI thread.
            queryScheduler = new TaskScheduler(new Handler(Looper.getMainLooper()));
        }
        // The next poll runs 30000 ms (30 seconds) later, under the key that onPause and onDestroy
        // cancel.
        queryScheduler.schedule("query_key", queryRunnable, 30000L);
    }

}
