/*
 * Drives making the cups of one order, one cup at a time. On start it loads the in-production
 * order by its order number; the user then starts the first pending cup, which posts a make
 * request and, once the server accepts, schedules two delayed tasks whose callbacks check the
 * machine and the cup. The callback classes share state with this activity through its public
 * fields (goods, orderNum, the counters and the timers) and reach the private requests through the
 * static bridge methods. pickPendingGoods must run before startMaking, requestGoodsStatus or
 * requestMake, since they all read goods. When no cup is pending, it shows the finished panel,
 * posts the order-completion request and asks the user whether to leave.
 */
package com.zenritia.coffecc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.MakeCoffeeAdapter;
import app.api.EquipmentQueryRequest;
import app.api.OrderFinishRequest;
import app.api.OrderInProductionRequest;
import app.api.OrderMakeRequest;
import app.api.PaymentStatusRequest;
import app.auth.BaseResponse;
import app.common2.DelayedTask;
import app.coffee.callback.CoffeeMakeBackCallback;
import app.coffee.callback.CoffeeMakeCallback;
import app.coffee.callback.CoffeeMakeCheckCallback;
import app.coffee.callback.CoffeeMakeRetryCallback;
import app.coffee.callback.CoffeeMakeStartCallback;
import app.coffee.callback.CoffeeMakeTimerCallback;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogListener;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;

import java.util.List;

public class CoffeeMakeActivity extends MyActivity {

    /**
     * Holds the order's cups; pickPendingGoods scans its data for the next one to make.
     */
    public MakeCoffeeAdapter adapter;
    /**
     * The cup being made, set by pickPendingGoods and null when none is pending; startMaking,
     * requestGoodsStatus and requestMake read its goods id and imie.
     */
    public MakeCoffeeBean.Goods goods;
    public String orderNum; //订单号
    /**
     * Both counters are reset to 0 each time a make request succeeds.
     */
    public int currentIndex;
    public int pendingCount;

    public AppCompatImageView storePhoto;
    public AppCompatTextView storeName,totalAmount;
    public AppCompatImageView devicePhoto,putCupStatusPic,makeStatusPic,makeFinishStatusPic;
    public RelativeLayout putCupStatusLayout,makingStatusLayout,makeFinishStatusLayout,makeFailsStatusLayout;
    public LinearLayout stopStatusLayout;
    public WrapRecyclerView statusList;

    /**
     * Created on the first successful make request and reused for later cups; onDestroy cancels it
     * only if it exists.
     */
    public DelayedTask makeTimer;//制作定时器
    public DelayedTask failTimer = null;//失败定时器


    @Override
    public void initView() {
        storePhoto = findViewById(R.id.iv_store_photo);
        storeName = findViewById(R.id.tv_store_name);
        totalAmount = findViewById(R.id.tv_total_amount);
        devicePhoto = findViewById(R.id.iv_device_photo);

        putCupStatusPic = findViewById(R.id.put_cup_status_pic_iv);
        makeStatusPic = findViewById(R.id.make_status_pic_iv);
        makeFinishStatusPic = findViewById(R.id.make_finish_status_pic_iv);

        putCupStatusLayout = findViewById(R.id.put_cup_status_rl);
        makingStatusLayout = findViewById(R.id.making_status_rl);
        stopStatusLayout = findViewById(R.id.stop_status_ll);
        makeFinishStatusLayout = findViewById(R.id.make_finish_status_rl);
        makeFailsStatusLayout = findViewById(R.id.make_fails_status_rl);

        statusList = findViewById(R.id.rv_status_list);
        adapter = new MakeCoffeeAdapter(this);

        statusList.setAdapter(adapter);
        // The start and remake buttons and the stop icon all go to onClick.
        setOnClickListener(R.id.btn_start_make, R.id.btn_remake, R.id.make_status_stop_iv);
    }

    @Override
    public void initData() {
        orderNum = getIntent().getStringExtra("orderNum");
        // Without an order number no request is sent and the screen keeps its initial layout.
        if(TextUtils.isEmpty(orderNum)){
            return;
        }
        showWaitDialog();
        // The wait dialog is shown before the query; CoffeeMakeCallback receives the response
        // together with this activity.
        requestIngProductionTask();
    }

    /**
     * 查询生产中订单详情
     */
    private void requestIngProductionTask(){
        OrderInProductionRequest orderDetailRequest = new OrderInProductionRequest().setOrderNum(orderNum);
        new GetRequest(this).api(orderDetailRequest).request(new CoffeeMakeCallback(this, this));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_coffee_make;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            // Falls through: remake and start take the same path, always picking the first cup
            // still at status 0.
            case R.id.btn_remake://重新制作
            case R.id.btn_start_make://开始制作
                MakeCoffeeBean.Goods pendingGoods = pickPendingGoods();
                // Null means every cup is made; pickPendingGoods has already shown the finish
                // dialog.
                if (pendingGoods == null) { return; }
                startMaking();
                break;
            case R.id.make_status_stop_iv://停止制作
                // Both timers are cancelled, so both must have been created by a successful
                // startMaking first.
                makeTimer.cancel();
                failTimer.cancel();
                // Status 6 hits the default case and hides every panel, including the stop panel,
                // so the stop panel is shown again on the next line.
                showStatus(6);
                stopStatusLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 选择待制作的商品
     */
    public final MakeCoffeeBean.Goods pickPendingGoods() {
        // Cleared first so a cup from an earlier pick is never reused when none is left.
        goods = null;
        List<MakeCoffeeBean.Goods> goodsList = adapter.getData();
        for (int i = 0; i < goodsList.size(); i++) {
            // The first cup at status 0 wins; with statuses [1, 0, 0] the cup at index 1 is picked
            // and the put-cup panel is shown.
            if (goodsList.get(i).getStatus() == 0) {
                goods = goodsList.get(i);
                showStatus(0);
                return goods;
            }
        }
        // Also reached on an empty list, which counts as a finished order.
        showStatus(4); //订单制作完成
        showWaitDialog();
        // The completion request is posted while the dialog is shown; its result goes to
        // CoffeeMakeBackCallback.
        requestCloseOrderTask();

        new MessageDialog(this)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.all_coffee_has_been_made))
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setListener(new MessageDialogListener() {
                    @Override
                    public void onConfirm(com.hjq.base.BaseDialog dialog) {
                        // Confirm returns RESULT_OK to the caller and closes the screen.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCancel(com.hjq.base.BaseDialog dialog) {
                        // Cancel keeps the screen open and hides every panel through the default
                        // case of showStatus.
                        setStatus(CoffeeMakeActivity.this, 6);
                    }
                })
                .show();

        return null;
    }

    /**
     * 完成订单
     */
    private void requestCloseOrderTask(){
        // Completion is posted as a PaymentStatusRequest keyed by the order code.
        PaymentStatusRequest statusRequest = new PaymentStatusRequest().setOrderCode(orderNum);
        new PostRequest(this).api(statusRequest).request(new CoffeeMakeBackCallback(this, this));
    }

    /**
     * 开始制作
     * 1、请求开始制作接口
     * 2、开启制作定时器和失败定时器
     */
    public final void startMaking(){
        // The make request names the order, the machine by the cup's imie, and the cup's goods id.
        OrderMakeRequest makeRequest = new OrderMakeRequest().setOrderNum(orderNum);
        makeRequest.setImie(goods.getImie());
        makeRequest.setGoodsId(goods.getGoodsId());
        new PostRequest(this).api(makeRequest).request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse result) {
                // The making panel appears only after the server accepts the request.
                setStatus(CoffeeMakeActivity.this, 2);
                currentIndex = pendingCount = 0;
                if (makeTimer == null){
                    makeTimer = new DelayedTask();
                }
                // The make task fires after 5000 ms and the fail task after 6000 ms, so for the
                // same cup the make callback runs first.
                makeTimer.schedule(5000, new CoffeeMakeTimerCallback(CoffeeMakeActivity.this));
                //开启失败定时器
                if (failTimer == null){
                    failTimer = new DelayedTask();
                }
                failTimer.schedule(6000, new CoffeeMakeRetryCallback(CoffeeMakeActivity.this));
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * 查询商品制作状态
     */
    private void requestGoodsStatus(){
        // The cup's status is queried by goods id alone; CoffeeMakeStartCallback handles the
        // reply.
        final OrderFinishRequest orderFinishRequest = new OrderFinishRequest();
        orderFinishRequest.setGoodsId(goods.getGoodsId());
        new GetRequest(this).api(orderFinishRequest).request(new CoffeeMakeStartCallback(this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks are needed because the timers exist only after the first successful make
        // request.
        if (makeTimer != null){
            makeTimer.cancel();
        }
        if (failTimer != null) {
            failTimer.cancel();
        }
    }

    /**
     * 请求设备状态接口
     */
    private void requestMake(String cmd){
        final EquipmentQueryRequest equipmentRequest = new EquipmentQueryRequest();
        // The machine is addressed by the current cup's imie, with the command chosen by the
        // caller.
        equipmentRequest.setImie(goods.getImie()).setCmd(cmd);
        new GetRequest(this).api(equipmentRequest).request(new CoffeeMakeCheckCallback(this, this));
    }


    /**
     * Static bridges let the callback classes reach the private request methods.
     */
    public static void requestMake(CoffeeMakeActivity instance, String cmd) {
        instance.requestMake(cmd);
    }
    public static void requestGoodsStatus(CoffeeMakeActivity instance) {
        instance.requestGoodsStatus();
    }

    /** The cup is made: stop polling, show it made and reload the cups. */
    public static void cupMade(CoffeeMakeActivity instance) {
        // Stops both timers, then shows the finished panel and queries the cup's status again.
        instance.makeTimer.cancel();
        instance.failTimer.cancel();
        instance.showStatus(4);
        instance.requestGoodsStatus();
    }

    /**
     * Static pass-through to showStatus for the callback classes and the dialog listener.
     */
    public static void setStatus(CoffeeMakeActivity instance, int status) {
        instance.showStatus(status);
    }

    /**
     * 根据状态显示界面
     * @param makeStatus 0 放入杯子，2 制作中，3 制作失败，4 制作完成，其他值全部隐藏
     */
    public final void showStatus(int makeStatus){
        // Each listed case sets all five panels, so exactly one is visible; any other value, such
        // as 1, 5 or 6, hides all five.
        switch (makeStatus){
            case 0: //请放入杯子
                putCupStatusLayout.setVisibility(View.VISIBLE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                // Loads the put-cup drawable into its image each time this state is shown; the
                // failure state loads no image.
                ToastUtils.getRequestManager(this).load(R.drawable.put_cup_ic).into(putCupStatusPic);
                break;
            case 2: //制作中
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.VISIBLE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                ToastUtils.getRequestManager(this).load(R.drawable.making_ic).into(makeStatusPic);
                break;
            case 4: //制作完成
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.VISIBLE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                ToastUtils.getRequestManager(this).load(R.drawable.make_finish_ic).into(makeFinishStatusPic);
                break;
            case 3: //制作失败
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.VISIBLE);
                break;
            default: //默认状态
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                break;
        }
    }
}
