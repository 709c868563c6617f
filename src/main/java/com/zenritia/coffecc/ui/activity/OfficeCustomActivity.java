/*
 * Shows one drink's ingredient dosing as sliders so the user can adjust it, save it as a named
 * taste, or send it to be made. initData requests the store address when Config.selectedStoreId is
 * 0. Otherwise it loads a saved taste by tasteId or the goods' defaults by goodsId. Both loads end
 * in showTaste, which stores the result and builds one SeekBar per dosing entry. Save pairs each
 * slider with the dosing entry at the same index and posts the values, each with a concentration
 * factor. Buy starts OfficeCoffeeMakeActivity with a one-drink queue.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.Config;
import app.api.HomeGoodsDetailsRequest;
import app.api.StoreAddressRequest;
import app.api.TasteInfoRequest;
import app.api.TasteSaveRequest;
import app.auth.BaseResponse;
import app.common2.UserSession;
import app.coffee.callback.OfficeCustomCallback;
import app.coffee.callback.OfficeTasteSaveCallback;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.TasteBean;
import com.zenritia.coffecc.http.response.TasteListBean;
import com.zenritia.coffecc.widget.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

public class OfficeCustomActivity extends MyActivity {
    /**
     * Coffee-amount slider in grams with a maximum of 16, held at 8 or more by its listener; on
     * save, its progress feeds the factor of the coffee ingredient.
     */
    public VerticalSeekBar coffeeSizeSeekBar;
    public AppCompatTextView coffeeSizeTv;
    public RelativeLayout coffeeSizeView;
    public VerticalSeekBar cupSizeSeekBar;
    public AppCompatTextView cupSizeTv;
    /**
     * Set from Config.selectedStoreId in initData when that id is non-zero.
     */
    public int type;
    public int goodsId;
    public AppCompatImageView tasteImage;
    public AppCompatTextView tasteNameTv;
    /**
     * Id of a saved taste from the intent. 0 means none: initData then loads the goods defaults,
     * and save creates a new taste instead of updating one.
     */
    public int tasteId;
    public String pid;
    public String imie;
    /**
     * Filled by showTaste. Buy and save read name, goodsId, picture and dosing from it, and save
     * does nothing while it is null.
     */
    public TasteListBean tasteListBean;
    public AppCompatTextView userNameTv;
    public List<Double> concentrationList = new ArrayList<>();
    public LinearLayout seekBarLayout;
    /**
     * One SeekBar per dosing entry, in the same order as tasteListBean.getDosing(); save pairs
     * them by index.
     */
    public List<SeekBar> seekBars = new ArrayList<>();
    public AppCompatEditText coffeeNameEdit;
    public ClipDrawable clipDrawable;
    @Override
    public int getLayoutId() {
        return R.layout.activity_office_custom;
    }

    @Override
    public void initView() {
        this.goodsId = getIntent().getIntExtra("goodsId", 0);
        this.tasteId = getIntent().getIntExtra("tasteId", 0);
        this.pid = getIntent().getStringExtra("pid");
        this.imie = getIntent().getStringExtra("imie");
        this.coffeeNameEdit = findViewById(R.id.et_taste_coffee_name);
        this.tasteNameTv = findViewById(R.id.tv_taste_name);
        this.userNameTv = findViewById(R.id.tv_user_name);
        this.tasteImage = findViewById(R.id.iv_taste_photo);
        this.seekBarLayout = findViewById(R.id.ll_seekbar_layout);
        this.cupSizeTv = findViewById(R.id.tv_cup_size);
        this.coffeeSizeTv = findViewById(R.id.tv_coffee_size);
        this.coffeeSizeView = findViewById(R.id.coffee_size_view);
        // The drawable of R.id.image must be a ClipDrawable, otherwise this cast throws
        // ClassCastException.
        this.clipDrawable = (ClipDrawable)((ImageView)findViewById(R.id.image)).getDrawable();
        this.cupSizeSeekBar = findViewById(R.id.ts_cup_size);
        this.coffeeSizeSeekBar = findViewById(R.id.vs_coffee_size);

        this.cupSizeSeekBar.setThumb(R.drawable.seekbar1_ic);
        this.cupSizeSeekBar.setThumbSize(50,50);
        this.cupSizeSeekBar.setUnSelectColor(R.color.transparent);
        this.cupSizeSeekBar.setSelectColor(R.color.transparent);
        this.cupSizeSeekBar.setmInnerProgressWidth(0);
        this.cupSizeSeekBar.setProgress(0);
        this.cupSizeSeekBar.setOrientation(0);

        this.coffeeSizeSeekBar.setThumb(R.drawable.seekbar_ic);
        this.coffeeSizeSeekBar.setThumbSize(50,50);
        this.coffeeSizeSeekBar.setUnSelectColor(R.color.transparent);
        this.coffeeSizeSeekBar.setSelectColor(R.color.transparent);
        this.coffeeSizeSeekBar.setmInnerProgressWidth(0);
        this.coffeeSizeSeekBar.setProgress(5);
        this.coffeeSizeSeekBar.setMaxProgress(16);
        this.coffeeSizeSeekBar.setOrientation(0);

        this.coffeeSizeSeekBar.setOnSlideChangeListener(new VerticalSeekBar.OnSlideChangeListener() {
            @Override
            public void onSlideStart(VerticalSeekBar slideView, int progress) {
            }

            @Override
            public void onProgressChange(VerticalSeekBar slideView, int progress, boolean isUser) {
                // coffee amount never goes below 8 g
                if (progress < 8){
                    // A slide to 3, for example, is reset to 8, and this call leaves the label
                    // unchanged.
                    slideView.setProgress(8);
                    return;
                }
                // A slide to 12 shows "12g".
                OfficeCustomActivity.this.coffeeSizeTv.setText(String.valueOf(progress)+"g");
            }

            @Override
            public void onSlideStop(VerticalSeekBar slideView, int progress) {
            }
        });
        setOnClickListener( new int[]{R.id.btn_buy,R.id.btn_save} );
    }


    /**
     * Loads default taste details for goodsId. The wait dialog opens first, and onEnd closes it
     * whether or not the call succeeds. A null response throws NullPointerException; otherwise
     * showTaste renders the data.
     */
    public final void requestTaste() {
        showWaitDialog();
        com.hjq.http.request.BaseRequest<GetRequest> req = new GetRequest(this);
        HomeGoodsDetailsRequest apiRequest = new HomeGoodsDetailsRequest().setGoodsId(goodsId);

        req.api(apiRequest);
        com.hjq.http.listener.HttpCallback<BaseResponse<TasteListBean>> callback = new com.hjq.http.listener.HttpCallback<BaseResponse<TasteListBean>>(this) {
            @Override
            public void onSucceed(BaseResponse<TasteListBean> response) {
                if (response == null) {
                    throw new NullPointerException();
                }
                showTaste(response.getData());
            }

            @Override
            public void onEnd( Call error) {
                if (this.mListener != null) {
                    this.mListener.onEnd(error);
                }
                OfficeCustomActivity.this.dismissWaitDialog();
            }
        };

        req.request( callback );
    }

    /**
     * Same flow as requestTaste, but it loads the saved taste tasteId through TasteInfoRequest.
     */
    public final void requestCustomTaste() {
        showWaitDialog();
        com.hjq.http.request.BaseRequest<GetRequest> req = new GetRequest(this);
        TasteInfoRequest infoRequest = new TasteInfoRequest().setTasteId(tasteId);
        req.api(infoRequest);
        com.hjq.http.listener.HttpCallback<BaseResponse<TasteListBean>> callback = new com.hjq.http.listener.HttpCallback<BaseResponse<TasteListBean>>(this) {
            @Override
            public void onSucceed( BaseResponse<TasteListBean> result ) {
                if (result == null) {
                    throw new NullPointerException();
                }
                showTaste(result.getData());
            }

            @Override
            public void onEnd( Call error) {
                if (this.mListener != null) {
                    this.mListener.onEnd(error);
                }
                OfficeCustomActivity.this.dismissWaitDialog();
            }

        };
        req.request( callback );
    }

    /**
     * Stores the bean, shows its name and picture, then appends a label and a SeekBar for each
     * dosing entry, taking the maximum from getMaxDosage and the start value from getDosage.
     * Nothing is cleared first, so a second call adds another set of rows to both seekBarLayout
     * and seekBars.
     */
    public final void showTaste(TasteListBean bean) {
        tasteListBean = bean;
        tasteNameTv.setText(bean.getName());
        ToastUtils.getRequestManager(this).load(bean.getPicture()).into(tasteImage);
        for (ParamBean param : bean.getDosing()) {
            TextView name = new TextView(this);
            name.setText(param.getName());
            seekBarLayout.addView(name);
            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(param.getMaxDosage());
            seekBar.setProgress(param.getDosage());
            seekBarLayout.addView(seekBar);
            seekBars.add(seekBar);
        }
    }

    @Override
    public void initData() {
        userNameTv.setText( UserSession.getUserNickname() );
        // A picked store id of 0 fetches the store address first and makes no taste request here. Any other
        // id becomes the type.
        if (Config.selectedStoreId == 0) {
            com.hjq.http.request.BaseRequest<GetRequest> req = new GetRequest( this );
            req.api( new StoreAddressRequest() );
            req.request(new OfficeCustomCallback(this,this));
            return;
        }
        this.type = Config.selectedStoreId;
        // A non-zero tasteId loads a saved taste for editing; zero loads the goods' default
        // dosing.
        if (this.tasteId != 0) {
            requestCustomTaste();
        } else {
            requestTaste();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy: {
                // Builds a one-item queue holding only name and goodsId, so the slider values are
                // not part of what OfficeCoffeeMakeActivity receives.
                final ArrayList<MakeCoffeeBean.Goods> goodsList = new ArrayList();
                MakeCoffeeBean makeCoffeeBean = new MakeCoffeeBean();
                final MakeCoffeeBean.Goods goods = makeCoffeeBean.new Goods();
                goods.setName(tasteListBean.getName());
                goods.setGoodsId(tasteListBean.getGoodsId());
                goodsList.add(goods);
                Intent intent = new Intent(OfficeCustomActivity.this, OfficeCoffeeMakeActivity.class);
                intent.putExtra("goodsList", goodsList);
                // Forwards this screen's own "type" extra, not the type field taken from
                // Config.selectedStoreId.
                intent.putExtra("type", OfficeCustomActivity.this.getIntent().getIntExtra("type", 0));
                OfficeCustomActivity.this.startActivity(intent);
                return;
            }
            case R.id.btn_save: {
                // Nothing is saved before showTaste has stored a taste.
                if (this.tasteListBean == null) return;
                final String coffeeName = this.coffeeNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(coffeeName)) {
                    setMessage("Please enter a name");
                    return;
                }
                final List<ParamBean> dosing = this.tasteListBean.getDosing();
                final ArrayList<TasteBean> tasteBeans = new ArrayList<>();
                // Walks the sliders and reads dosing entry j for each, so dosing must have at
                // least as many entries as seekBars.
                for (int j = 0; j < this.seekBars.size(); ++j) {
                    final ParamBean paramBean = dosing.get(j);
                    // The default 0.5 applies when a non-coffee entry has no concentration factor,
                    // and String.valueOf then sends "0.5".
                    double factor=0.5;
                    // An entry matching one of the three coffee names takes its factor from
                    // ToastUtils.divide2 of the coffee-amount slider and this row's slider
                    // progress. Every other entry uses its default concentration factor when one
                    // is present.
                    if (paramBean.getName().equals("\u5496\u5561") ||paramBean.getName().equals("coffee")||paramBean.getName().equals("Coffee") ) {
                        factor = ToastUtils.divide2(Integer.valueOf(this.coffeeSizeSeekBar.getProgress()),Integer.valueOf(this.seekBars.get(j).getProgress()));
                    }
                    else {
                        if (paramBean.getConcentrationFactor()!=null) {
                            factor = paramBean.getConcentrationFactor().getDefaultFactor();
                        }
                    }
                    final TasteBean tasteBean = new TasteBean();
                    tasteBean.setName(paramBean.getName());
                    tasteBean.setDosingId(paramBean.getDosingId());
                    // Dosage is the slider's integer progress, which equals the loaded value only
                    // if the user left that slider unchanged.
                    tasteBean.setDosage(this.seekBars.get(j).getProgress());
                    tasteBean.setConcentrationFactor(String.valueOf(factor));
                    tasteBeans.add(tasteBean);
                }
                showWaitDialog();
                PostRequest req = new PostRequest( this);
                TasteSaveRequest saveRequest=new TasteSaveRequest();
                saveRequest.setGoodsId(this.tasteListBean.getGoodsId()).setName(coffeeName).setDosing(tasteBeans);
                saveRequest.setPicture(this.tasteListBean.getPicture());
                // The id is set only when editing, so a zero tasteId saves a new taste.
                if (this.tasteId != 0) saveRequest.setId(this.tasteId);

                req.api(saveRequest );
                // OfficeTasteSaveCallback handles the response and is given the entered name.
                req.request(new OfficeTasteSaveCallback(this,this,false,coffeeName));
                break;
            }
            default:
        }
    }

}
