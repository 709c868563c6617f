/*
 * Works through a queue of drinks on one coffee device, one drink at a time. initData reads the
 * device imie from UserSession according to the type extra, loads the goods list from the intent
 * into the adapter, and picks the first entry whose status is 0. Pressing start posts a make
 * order, shows the making panel and, 5000 ms later, requests the make status; a successful status
 * reply marks the drink as made and selects the next one. showStatus switches between the status
 * panels. When nothing is left, a dialog either returns RESULT_OK or hides the panels. Both
 * delayed tasks are cancelled on stop and in onDestroy.
 */
package com.zenritia.coffecc.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.MakeCoffeeAdapter;
import app.api.EquipmentByTypeRequest;
import app.api.OrderMakeRequest;
import app.api.OrderMakeStatusRequest;
import app.auth.BaseResponse;
import app.common2.DelayedTask;
import app.common2.UserSession;
import app.coffee.callback.OfficeCoffeeMakeCallback;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogListener;
import app.toast.ToastUtils;

import com.hjq.base.BaseDialog;
import com.hjq.http.request.GetRequest;

import okhttp3.Call;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;

import java.util.List;

public class OfficeCoffeeMakeActivity extends MyActivity  {


   /**
    * Device selector from the "type" extra: 1 reads the office device and 2 reads the home device
    * in initData, and any other value leaves currentCode null.
    */
   public int    type         = 0;
    public WrapRecyclerView        goodsRecyclerView;

    /**
     * Queue passed in as the "goodsList" extra; selectNextGoods treats status 0 as still to make,
     * and the status callback sets 1 once a drink is made.
     */
    public List<MakeCoffeeBean.Goods> goodsList;
    public MakeCoffeeAdapter  goodsAdapter;

    public RelativeLayout  putCupStatusLayout;
    public RelativeLayout  makingStatusLayout;
    public LinearLayout      stopStatusLayout;
    public RelativeLayout  makeFinishStatusLayout;
    public RelativeLayout  makeFailsStatusLayout;
    public AppCompatImageView deviceImage;
    public AppCompatImageView putCupStatusPic;
    public AppCompatImageView makeStatusPic;
    public AppCompatImageView makeFinishStatusPic;

    /**
     * Reused for the delayed status request after each make order; it is created lazily in
     * makeCoffee and cancelled on stop and in onDestroy.
     */
    public DelayedTask makeTask;
    /**
     * Cancelled together with makeTask on stop and in onDestroy.
     */
    public DelayedTask makeTaskTwo;
    /**
     * Drink being made; null once selectNextGoods finds no entry with status 0, while currentIndex
     * is updated only when a match is found.
     */
    public MakeCoffeeBean.Goods currentGoods;
    /**
     * Device imie sent with both the make order and the status request.
     */
    public  String currentCode;
    public int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_coffee_make;
    }

    @Override
    public void initView() {

        type = getIntent().getIntExtra("type",0);

      AppCompatImageView storePhotoImage = findViewById(R.id.iv_store_photo);
      AppCompatTextView storeName = findViewById(R.id.tv_store_name);
      AppCompatTextView storeAmountUnit = findViewById(R.id.tv_total_amount);
      deviceImage =  findViewById(R.id.iv_device_photo);
      putCupStatusPic = findViewById(R.id.put_cup_status_pic_iv);
      makeStatusPic = findViewById(R.id.make_status_pic_iv);
      makeFinishStatusPic = findViewById(R.id.make_finish_status_pic_iv);
      putCupStatusLayout = findViewById(R.id.put_cup_status_rl);
      makingStatusLayout = findViewById(R.id.making_status_rl);
      stopStatusLayout = findViewById(R.id.stop_status_ll);
      makeFinishStatusLayout = findViewById(R.id.make_finish_status_rl);
      makeFailsStatusLayout = findViewById(R.id.make_fails_status_rl);
      RelativeLayout storeInfoLayout = findViewById( R.id.rl_store_info );
       goodsRecyclerView = findViewById(R.id.rv_status_list);
        goodsAdapter=new MakeCoffeeAdapter(this);
      goodsRecyclerView.setAdapter(goodsAdapter);
      // Starts on the put-cup panel (status 0) before any data is loaded.
      showStatus(0);
        setOnClickListener(new int[]{R.id.btn_start_make, R.id.make_status_stop_iv, R.id.btn_remake});

    }

    @Override
    public void initData() {
        // Throws NullPointerException when the session holds no device of the requested kind, so
        // the screen cannot start without one.
        if (this.type==1) {
            if (UserSession.getOfficeDevice() == null) {
                throw new NullPointerException();
            }
            currentCode = UserSession.getOfficeDevice().imie;
        }else if (this.type==2) {
            if (UserSession.getHomeDevice() == null) {
                throw new NullPointerException();
            }
            currentCode = UserSession.getHomeDevice().imie;
        }
        // Unchecked cast; when the extra is missing, the adapter keeps whatever items it already
        // had.
        this.goodsList = ( List<MakeCoffeeBean.Goods> ) getIntent().getSerializableExtra( "goodsList" );
        if (this.goodsList != null) {
            this.goodsAdapter.items = this.goodsList;
            this.goodsAdapter.notifyDataSetChanged();
        }
        // Loads equipment info for this type; OfficeCoffeeMakeCallback handles the response.
        com.hjq.http.request.BaseRequest<GetRequest> req = new GetRequest( this );
        req.api( new EquipmentByTypeRequest().setType(type) );
        req.request( new OfficeCoffeeMakeCallback(  this,this));

        // Picks the first pending drink at once, so an empty list, or one where every status is
        // already 1, goes straight to the finished panel and the dialog.
        selectNextGoods();

    }

    /**
     * Scans the adapter items in order and returns the first with status 0, recording its index
     * and showing the put-cup panel. For statuses [1, 0, 0] it picks index 1. When none is pending
     * it opens the completion dialog and returns null.
     */
    public final MakeCoffeeBean.Goods selectNextGoods() {
        currentGoods = null;
        List<MakeCoffeeBean.Goods> items = this.goodsAdapter.items;
        for(int i=0;i<items.size();++i){
            MakeCoffeeBean.Goods goods = items.get( i );
           if( goods.getStatus()==0 ){
               currentIndex = i;
               currentGoods = this.goodsAdapter.getItem( i );
               showStatus( 0 );
               return goods;
           }
        }
        // nothing left to make: show the finished state and ask what to do next
        showStatus( 4 );
        MessageDialog confirmDialog = new MessageDialog( this );
        confirmDialog.titleView.setText(getString( R.string.tip));
        confirmDialog.messageView.setText(getString( R.string.all_coffee_has_been_made));
        confirmDialog.confirmView.setText(getString( R.string.common_confirm));
        confirmDialog.setCancelText(getString( R.string.common_cancel));
        confirmDialog.listener = new MessageDialogListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                // Status 6 has no case in showStatus, so this hides every status panel and leaves
                // the screen open.
                showStatus( 6 );
            }

            @Override
            public void onConfirm(BaseDialog dialog) {
                // RESULT_OK tells the caller that all queued drinks are done.
                OfficeCoffeeMakeActivity.this.setResult(RESULT_OK);
                OfficeCoffeeMakeActivity.this.finish();
            }
        };
        confirmDialog.show();
        return null;
    }

    /**
     * Posts a make order for currentGoods to device currentCode, so callers must first ensure
     * currentGoods is non-null. On success it shows the making panel and schedules a status
     * request 5000 ms later. When that request succeeds, the drink is marked made (status 1), the
     * list redraws, and selectNextGoods shows the put-cup panel for the next drink or the
     * completion dialog.
     */
    public final void makeCoffee() {
        // request making of the current goods
        com.hjq.http.request.PostRequest req = new com.hjq.http.request.PostRequest( this);
        OrderMakeRequest makeRequest=new OrderMakeRequest();
        makeRequest.setImie(currentCode).setGoodsId(this.currentGoods.getGoodsId());
        req.api(makeRequest);
        com.hjq.http.listener.HttpCallback callback = new com.hjq.http.listener.HttpCallback(this){
            @Override
            public void onSucceed( Object result ) {
                BaseResponse baseResponse = ( BaseResponse ) result;
                showStatus(2);
                // One DelayedTask is reused across drinks instead of one per order.
                if (makeTask == null) {
                    makeTask = new DelayedTask();
                }
                makeTask.schedule(5000, () -> new com.hjq.http.request.PostRequest(OfficeCoffeeMakeActivity.this).api(new OrderMakeStatusRequest().setImie(currentCode))
                        .request(new com.hjq.http.listener.HttpCallback<BaseResponse>(OfficeCoffeeMakeActivity.this) {
                            @Override
                            public void onSucceed(BaseResponse status) {
                                // The task is cancelled before the next drink is selected, because
                                // makeCoffee for that drink reuses the same task.
                                makeTask.cancel();
                                currentGoods.setStatus(1);
                                goodsAdapter.notifyDataSetChanged();
                                selectNextGoods();
                            }
                        }));
            }

            @Override
            public void onEnd( Call error ) {
                // Forwards the end-of-request event to the listener the callback was built with,
                // if there is one.
                if (this.mListener != null) {
                    this.mListener.onEnd( error );
                }
            }

        };

        req.request(callback );

    }

    /**
     * Maps a status code to one visible panel: 0 put cup, 2 making, 3 failed, 4 finished. Any
     * other code, such as 1 or 6, hides all five panels. Codes 0, 2 and 4 also load their drawable
     * into the panel image through ToastUtils.getRequestManager, while 3 loads none.
     */
    public final void showStatus(int status) {
        switch (status) {
            case 0:
                putCupStatusLayout.setVisibility(View.VISIBLE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                ToastUtils.getRequestManager(this).load(Integer.valueOf(R.drawable.put_cup_ic)).into(putCupStatusPic);
                break;
            case 2:
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.VISIBLE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                ToastUtils.getRequestManager(this).load(Integer.valueOf(R.drawable.making_ic)).into(makeStatusPic);
                break;
            case 3:
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.VISIBLE);
                makeFailsStatusLayout.setVisibility(View.GONE);
                ToastUtils.getRequestManager(this).load(Integer.valueOf(R.drawable.make_finish_ic)).into(makeFinishStatusPic);
                break;
            default:
                putCupStatusLayout.setVisibility(View.GONE);
                makingStatusLayout.setVisibility(View.GONE);
                stopStatusLayout.setVisibility(View.GONE);
                makeFinishStatusLayout.setVisibility(View.GONE);
                makeFailsStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_make: {
                // Re-scans instead of trusting currentGoods, so if nothing is pending the
                // completion dialog shows and no order is sent.
                selectNextGoods();
                if (currentGoods == null) return;
                makeCoffee();
                break;
            }
            case R.id.btn_remake: {
               // Resets to the put-cup panel first, covering the failed panel, then runs the same
               // select-and-make steps as start.
               showStatus(0);
                selectNextGoods();
                if (currentGoods == null) return;
                makeCoffee();
                break;
            }
            case R.id.make_status_stop_iv: {
                // Stops polling the machine and shows the stopped panel.
                if (makeTask != null) makeTask.cancel();
                if (makeTaskTwo != null) makeTaskTwo.cancel();
                // showStatus(1) hides every panel through its default branch, and the stop panel
                // is shown only afterwards; swapping these two lines would leave it hidden.
                showStatus(1);
                stopStatusLayout.setVisibility(View.VISIBLE);
                break;
            }
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending delayed status request when the screen is destroyed.
        if (makeTask != null) makeTask.cancel();
        if (makeTaskTwo != null) makeTaskTwo.cancel();
    }
}
