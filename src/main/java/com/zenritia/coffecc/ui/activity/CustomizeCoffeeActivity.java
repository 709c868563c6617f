/*
 * Lets the user adjust a coffee recipe with sliders, get a recalculated price, and save the result
 * as a named taste. initView reads the goods id, taste id and buy flag from the intent and sets up
 * the fixed sliders. initData then loads the store or the taste data, and showTaste builds one
 * slider per dosing entry. Releasing a slider calls sendTasteRequest, which posts the current
 * dosages for pricing, while the buy and save buttons call submitTaste to post them for saving.
 * Both builders pair dosing entry i with seekBars entry i, so the two lists must keep the same
 * order and length.
 */
package com.zenritia.coffecc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.Config;
import app.api.HomeGoodsDetailsRequest;
import app.api.StoreAddressRequest;
import app.api.TasteCalculatePriceRequest;
import app.api.TasteInfoRequest;
import app.api.TasteSaveRequest;
import app.auth.BaseResponse;
import app.coffee.callback.CustomizeCoffeeCallback;
import app.coffee.callback.CustomizeCoffeeFinishCallback;

import com.google.gson.Gson;
import com.hjq.http.request.PostRequest;
import com.hjq.http.request.GetRequest;
import app.toast.ToastUtils;


import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.TasteBean;
import com.zenritia.coffecc.http.response.TasteListBean;
import com.zenritia.coffecc.widget.VerticalSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  定制咖啡
 */
public class CustomizeCoffeeActivity extends MyActivity {

    /**
     * Container that showTaste fills with a name label and a SeekBar for each dosing entry.
     */
    public LinearLayout seekBarLayout;

    public RelativeLayout coffeeSizeView;

    public VerticalSeekBar cupSizeBar;
    /**
     * Coffee amount slider in grams; its progress feeds the concentration factor of the coffee
     * dosing entry.
     */
    public VerticalSeekBar coffeeSizeBar;

    public AppCompatTextView cupSizeText;
    public AppCompatTextView coffeeSizeText;

    public AppCompatEditText tasteNameEdit;

    public AppCompatTextView customPriceText;

    public ClipDrawable coffeeImageDrawable;

    /** 进入该页面的商品Id */
    public int goodsId;
    /** 进入该页面的口味Id */
    public int tasteId;
    /** 是否直接购买 */
    public boolean goBuy;

    public int tasteType;

    /**
     * Taste set by showTaste; it is null until a load succeeds, and submitTaste does nothing while
     * it is null.
     */
    public TasteListBean tasteListBean;

    public List<Double> prices = new ArrayList<>();

    /**
     * Sliders created by showTaste in the order of tasteListBean.getDosing(), so index i here
     * matches index i there.
     */
    public List<SeekBar> seekBars = new ArrayList<>();

    /**
     * Builds one TasteBean per slider and posts the list as JSON for a price calculation, leaving
     * the reply to CustomizeCoffeeCallback.
     */
    public static void sendTasteRequest(CustomizeCoffeeActivity activity){
        List<TasteBean> tasteBeans = new ArrayList<>();
        List<ParamBean> dosing = activity.tasteListBean.getDosing();
        // The loop is bounded by the slider count but also indexes dosing, so dosing must have at
        // least as many entries as seekBars.
        for (int i = 0; i < activity.seekBars.size(); i++) {
            ParamBean paramBean = dosing.get(i);
            //提交数据
            TasteBean tasteBean = new TasteBean();
            // 0.5 stays as the factor when the entry is not coffee and has no concentration
            // factor.
            double factor = 0.5;
            // Only these three exact spellings count as coffee, so "COFFEE" would take the else
            // branch and use the default factor. For coffee, the factor comes from
            // ToastUtils.divide2 of the coffee size bar's progress and this slider's progress.
            if (paramBean.getName().equals("咖啡") || paramBean.getName().equals("coffee") || paramBean.getName().equals("Coffee")) {
                Log.d("TAG", "mSeekBarView=" + activity.seekBars.get(i).getProgress());
                factor = ToastUtils.divide2(activity.coffeeSizeBar.getProgress(), activity.seekBars.get(i).getProgress());
            } else {
                if (paramBean.getConcentrationFactor() != null) {
                    factor = paramBean.getConcentrationFactor().getDefaultFactor();
                }
            }
            // The factor is sent as text, for example "0.5".
            tasteBean.setConcentrationFactor(String.valueOf(factor));
            tasteBean.setDosage(activity.seekBars.get(i).getProgress());
            tasteBean.setDosageId(paramBean.getDosingId());
            tasteBean.setName(paramBean.getName());
            tasteBeans.add(tasteBean);
        }
        activity.showWaitDialog();
        //调用口味计算价格接口
        PostRequest actionRequest = new PostRequest(activity);
        TasteCalculatePriceRequest tasteCalculatePriceRequest = new TasteCalculatePriceRequest();
        // The whole list is serialized by Gson into one JSON string in the group field.
        tasteCalculatePriceRequest.setGroup(new Gson().toJson(tasteBeans));
        actionRequest.api(tasteCalculatePriceRequest)
                .request(new CustomizeCoffeeCallback(activity, activity));
    }

    /**
     * 获取杯型口味
     */
    public final void loadCupSizeTaste() {
        // Loads the goods' taste by goodsId; initData uses this path when no taste id was passed
        // in.
        showWaitDialog();
        //获取商品详情
        new GetRequest(this).api(new HomeGoodsDetailsRequest().setGoodsId(goodsId)
        ).request(new com.hjq.http.listener.HttpCallback<BaseResponse<TasteListBean>>(this) {
            @Override
            public void onSucceed(BaseResponse<TasteListBean> tasteBeanBaseResponse) {
                // On success showTaste also closes the wait dialog; on failure it is closed after
                // the base handler runs.
                showTaste(tasteBeanBaseResponse.getData());
            }

            @Override
            public void onFail(Exception apiError) {
                super.onFail(apiError);
                dismissWaitDialog();
            }
        });
    }

    /**
     * 获取咖啡口味
     */
    public final void loadCoffeeSizeTaste() {
        showWaitDialog();

        // Loads an existing saved taste by tasteId, the editing path.
        new GetRequest(this).api(new TasteInfoRequest().setTasteId(tasteId)
        ).request(new com.hjq.http.listener.HttpCallback<BaseResponse<TasteListBean>>(this) {
            @Override
            public void onSucceed(BaseResponse<TasteListBean> tasteBeanBaseResponse) {
                showTaste(tasteBeanBaseResponse.getData());
            }

            @Override
            public void onFail(Exception apiError) {
                super.onFail(apiError);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Stores the loaded taste and, for each dosing entry in order, adds a label and a SeekBar
     * ranged from 0 to the entry's max dosage, starting at its current dosage.
     */
    public final void showTaste(TasteListBean bean) {
        dismissWaitDialog();
        tasteListBean = bean;
        for (ParamBean param : bean.getDosing()) {
            TextView name = new TextView(this);
            name.setText(param.getName());
            seekBarLayout.addView(name);
            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(param.getMaxDosage());
            seekBar.setProgress(param.getDosage());
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Writes each move back into the ParamBean, so tasteListBean.getDosing() holds
                    // the current dosages when submitTaste returns it to the caller.
                    param.setDosage(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // The price is recalculated only when the user lets go, not on every step.
                    sendTasteRequest(CustomizeCoffeeActivity.this);
                }
            });
            seekBarLayout.addView(seekBar);
            // Appending here keeps seekBars in dosing order.
            seekBars.add(seekBar);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customize_coffee;
    }

    @Override
    public void initView() {
        // Missing extras default to 0 and false; a tasteId of 0 means a new taste rather than an
        // edit.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        tasteId = getIntent().getIntExtra("tasteId", 0);

        goBuy = getIntent().getBooleanExtra("isGoBuy", false);

        seekBarLayout = findViewById(R.id.ll_seekbar_layout);
        coffeeSizeView = findViewById(R.id.coffee_size_view);
        cupSizeBar = findViewById(R.id.ts_cup_size);
        coffeeSizeBar = findViewById(R.id.vs_coffee_size);
        cupSizeText = findViewById(R.id.tv_cup_size);
        coffeeSizeText = findViewById(R.id.tv_coffee_size);
        tasteNameEdit = findViewById(R.id.et_taste_coffee_name);
        customPriceText = findViewById(R.id.tv_custom_price);
        // The cast requires the image view's drawable to be a ClipDrawable.
        coffeeImageDrawable = (ClipDrawable) ((ImageView) findViewById(R.id.image)).getDrawable();

        //中杯大小进度条配置
        cupSizeBar.setThumb(R.drawable.seekbar1_ic);
        cupSizeBar.setThumbSize(50, 50);
        cupSizeBar.setUnSelectColor(R.color.transparent);
        cupSizeBar.setSelectColor(R.color.transparent);
        // The cup size bar shows only its thumb, with transparent colors and zero inner width, and
        // starts at 0.
        cupSizeBar.setmInnerProgressWidth(0);
        cupSizeBar.setProgress(0);
        cupSizeBar.setOrientation(0);

        coffeeSizeBar.setThumb(R.drawable.seekbar_ic);
        coffeeSizeBar.setThumbSize(50, 50);
        coffeeSizeBar.setUnSelectColor(R.color.transparent);
        coffeeSizeBar.setSelectColor(R.color.transparent);
        coffeeSizeBar.setmInnerProgressWidth(0);
        // The coffee amount tops out at 16 grams.
        coffeeSizeBar.setMaxProgress(16);
        coffeeSizeBar.setOrientation(0);
        coffeeSizeBar.setOnSlideChangeListener(new VerticalSeekBar.OnSlideChangeListener() {
            @Override
            public void onSlideChanged(VerticalSeekBar verticalSeekBar, int progress, boolean isUser) {
                // Values below 8 are reset to 8 and the label is not updated in that call, so the
                // usable range is 8 to 16 grams. For example, dragging to 5 snaps back to 8.
                if (progress < 8) {
                    verticalSeekBar.setProgress(8);
                    return;
                }
                CustomizeCoffeeActivity.this.coffeeSizeText.setText(progress + "g");
            }

            @Override
            public void onSlideStart(VerticalSeekBar verticalSeekBar, int progress) {

            }

            @Override
            public void onSlideStop(VerticalSeekBar verticalSeekBar, int progress) {
                // When the drag ends, the price is recalculated with the new coffee amount.
                CustomizeCoffeeActivity.sendTasteRequest(CustomizeCoffeeActivity.this);
            }
        });

        // Both buttons are routed to onClick.
        setOnClickListener(R.id.btn_buy, R.id.btn_save);
    }

    @Override
    public void initData() {
        // A picked store id of 0 requests the store address first. Any other id becomes tasteType and
        // selects which taste data to load.
        if (Config.selectedStoreId == 0) {
            new GetRequest(this).api(new StoreAddressRequest()).request(new CustomizeCoffeeFinishCallback(this, this));
        }else{
            tasteType = Config.selectedStoreId;
            // A passed taste id edits that taste; otherwise the goods' default taste is loaded.
            if (tasteId != 0){
                loadCoffeeSizeTaste();
            }else {
                loadCupSizeTaste();
            }
        }
    }

    /**
     * 提交口味
     * @param buy  是否是去购买按钮提交的
     */
    public final void submitTaste(boolean buy) {
        // No taste has loaded yet, so there is nothing to submit.
        if(tasteListBean == null){
            return;
        }

        String tasteName = tasteNameEdit.getText().toString().trim();
        // Blank or whitespace-only names are rejected with a message, and no request is sent.
        if (TextUtils.isEmpty(tasteName)) {
            setMessage("Please enter a name");
            return;
        }
        List<ParamBean> dosing = tasteListBean.getDosing();
        // 提交经过修改后的口味数据
        List<TasteBean> tasteBeans = new ArrayList<>();
        // 提交的浓度并不是实际数值，是动态计算的
        for (int i = 0; i < seekBars.size(); i++) {
            ParamBean paramBean = dosing.get(i);
            // Same factor rule as sendTasteRequest: 0.5 by default, the divide2 result for coffee,
            // or the entry's default factor when set.
            double factor = 0.5;
            if (paramBean.getName().equals("咖啡") || paramBean.getName().equals("coffee") || paramBean.getName().equals("Coffee")) {
                factor = ToastUtils.divide2(coffeeSizeBar.getProgress(), seekBars.get(i).getProgress());
            } else {
                if (paramBean.getConcentrationFactor() != null) {
                    factor = paramBean.getConcentrationFactor().getDefaultFactor();
                }
            }
            //提交数据
            TasteBean tasteBean = new TasteBean();
            tasteBean.setName(paramBean.getName());
            tasteBean.setDosingId(paramBean.getDosingId());
            tasteBean.setDosage(seekBars.get(i).getProgress());
            tasteBean.setConcentrationFactor(factor + "");
            tasteBeans.add(tasteBean);
        }
        showWaitDialog();
        PostRequest actionRequest = new PostRequest(this);
        TasteSaveRequest tasteSaveRequest = new TasteSaveRequest();
        // The goods id and picture come from the loaded taste, not from the intent.
        tasteSaveRequest.setGoodsId(tasteListBean.getGoodsId()).setName(tasteName).setDosing(tasteBeans);
        tasteSaveRequest.setPicture(tasteListBean.getPicture());
        // With a taste id the save targets that existing taste; without one, no id is sent.
        if (tasteId != 0) tasteSaveRequest.setId(tasteId);
        actionRequest.api(tasteSaveRequest
        ).request(new com.hjq.http.listener.HttpCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSucceed(BaseResponse<Object> objectBaseResponse) {
                dismissWaitDialog();
                // goBuy opens the goods details and leaves this screen open; otherwise a result is
                // set and the screen finishes.
                if (goBuy) {
                    Intent intent = new Intent(CustomizeCoffeeActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", tasteListBean.getGoodsId());
                    startActivity(intent);
                } else {
                    if (buy) {
                        Intent intent = new Intent();
                        // The buy path returns the edited dosing list and the displayed price. The
                        // price text must parse as a number, or Double.valueOf throws.
                        intent.putExtra("taste", (Serializable) tasteListBean.getDosing());
                        intent.putExtra("customPrice", Double.valueOf(customPriceText.getText().toString().trim()));
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        // The save path returns OK with no data.
                        setResult(Activity.RESULT_OK);
                    }
                    CustomizeCoffeeActivity.this.finish();
                }
            }

            @Override
            public void onFail(Exception apiError) {
                super.onFail(apiError);
                // On failure the dialog closes and the screen stays open with its edits for
                // another try.
                dismissWaitDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches the two buttons registered in initView; buy passes true so the result carries
        // the taste and price.
        int id = view.getId();
        if (id == R.id.btn_buy) {
            submitTaste(true);
        } else if (id == R.id.btn_save) {
            submitTaste(false);
        }
    }
}
