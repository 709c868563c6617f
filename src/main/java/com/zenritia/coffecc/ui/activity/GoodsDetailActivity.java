/*
 * Drives a product detail screen where the user picks a size, a taste and a pickup way, sets a
 * quantity, and then buys, adds to cart or favourites the item. The three TagFlowLayout listeners
 * share the mutable fields customPrice, pickupWay, selectedStore and optionHolder, and each change
 * ends in refreshPrice, updateInfoText or showPickupWay to redraw the price, the summary line and
 * the store or address rows. Store choice and custom tastes come back through onActivityResult
 * under request codes 101, 102 and 103, where they update the same fields. The pickup way is also
 * mirrored into Config.selectedPickupWay using a different numbering, which initData maps back on
 * entry.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.Config;
import app.dialog.HintDialog;
import app.model.ParamsBean;
import app.api.CartSaveRequest;
import app.api.CollectAddRequest;
import app.api.HomeGoodsDetailsRequest;
import app.api.StoreAddressRequest;
import app.api.TasteCalculatePriceRequest;
import app.auth.BaseResponse;
import app.common2.UserSession;
import app.adapter.SizePriceAdapter;
import app.adapter.TextTagAdapter;
import app.coffee.callback.GoodsDetailCallback;
import app.coffee.callback.GoodsDetailEmptyCallback;
import app.coffee.callback.GoodsDetailErrorCallback;
import app.fragment.HomeFragment;
import com.google.gson.Gson;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.http.response.SizePriceBean;
import com.zenritia.coffecc.http.response.StoreBean;
import com.zenritia.coffecc.http.response.TasteBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Its view and state fields are public because the static updateInfoText reads them through the
 * activity passed in, and the request callbacks are built with this activity.
 */
public class GoodsDetailActivity extends MyActivity {

    public AppCompatImageView ivGoodsPhoto;
    public AppCompatTextView tvGoodsPrice, tvGoodsName, tvGoodsSellNum, tvBuyPrice, tvBuyInfo, tvBuyNumber;
    public AppCompatImageView ivFavorites;
    public LinearLayout llSelectedStore, llSelfCollection;
    public AppCompatTextView tvStoreName, tvStoreDistance;

    public LinearLayout llSelectedUserAddress;

    /**
     * Each flow is used as a single choice; the click listeners below reselect the tapped tag when
     * a click leaves nothing selected.
     */
    public TagFlowLayout flowSize, flowTaste, flowGet;
    /**
     * Nothing in this class assigns sizeAdapter, so it must be set before a size tag is clicked,
     * before updateInfoText finds a size selected and before getSelectedSize runs.
     */
    public SizePriceAdapter sizeAdapter;
    public TextTagAdapter tasteAdapter, pickupWayAdapter;




    /**
     * Read from the "goodsId" extra, defaulting to 0, and sent with the detail and favourite
     * requests and in the buy item.
     */
    public int goodsId;
    /**
     * Nothing in this class assigns optionHolder; buy and add-to-cart return early while it is
     * null, and the taste paths dereference it.
     */
    public ParamsBean optionHolder;

    // 当前选择的单价
    public double customPrice = 0.0;

    // 当前选择的门店，未选择时为空
    public StoreBean selectedStore;
    // 取货方式: 0 自取，1外卖，2自助贩卖机
    public int pickupWay = 0;


    /**
     * The index of each name equals the page's pickupWay code, so a tag position can be stored
     * straight into pickupWay.
     */
    public List<String> pickupWayNames = new ArrayList<>();
    /**
     * Index 0 is the standard taste, index 1 opens customization (result code 102) and index 2
     * opens the saved taste list (result code 103).
     */
    public List<String> tasteNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        // Missing extras fall back to goods id 0 and pickup way 0.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        pickupWay = getIntent().getIntExtra("pickupWay", 0);
        // A missing "storeInfo" extra leaves selectedStore null, which makes showPickupWay show
        // only the store prompt row for ways 0 and 2.
        selectedStore = (StoreBean) getIntent().getSerializableExtra("storeInfo");
        ivGoodsPhoto = findViewById(R.id.iv_goods_photo);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsSellNum = findViewById(R.id.tv_goods_sell_num);
        tvBuyPrice = findViewById(R.id.tv_buy_price);
        tvBuyInfo = findViewById(R.id.tv_buy_info);
        tvBuyNumber = findViewById(R.id.tv_buy_number);

        flowSize = findViewById(R.id.flow_size);
        flowTaste = findViewById(R.id.flow_taste);
        flowGet = findViewById(R.id.flow_get);

        ivFavorites = findViewById(R.id.iv_favorites);
        llSelectedStore = findViewById(R.id.ll_selected_store);

        llSelfCollection = findViewById(R.id.ll_self_collection);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreDistance = findViewById(R.id.tv_store_distance);


        llSelectedUserAddress = findViewById(R.id.ll_selected_user_address);

        // Every listed view id is handled by the switch in onClick.
        setOnClickListener(R.id.btn_buy, R.id.iv_add, R.id.iv_delete, R.id.iv_favorites, R.id.btn_add_shopping
                , R.id.ll_selected_store, R.id.ll_self_collection,R.id.ll_selected_user_address);
    }

    @Override
    public void initData() {

        tasteNames.add(getString(R.string.standard));
        tasteNames.add(getString(R.string.custom));
        tasteNames.add(getString(R.string.my_taste));
        // 初始化口味
        tasteAdapter = new TextTagAdapter(this, tasteNames);
        flowTaste.setAdapter(tasteAdapter);
        // Standard taste is preselected, so the summary line has a taste before the user taps
        // anything.
        tasteAdapter.setSelectedList(new int[]{0});

        // 初始化取货方式
        pickupWayNames.add(getString(R.string.take_away));
        pickupWayNames.add(getString(R.string.delivery));
        pickupWayNames.add(getString(R.string.vending));
        pickupWayAdapter = new TextTagAdapter(this, pickupWayNames);
        flowGet.setAdapter(pickupWayAdapter);
        // This initial selection from the intent is replaced at the end of initData whenever
        // Config.selectedPickupWay is 0, 1 or 2.
        pickupWayAdapter.setSelectedList(new int[]{pickupWay});

        flowSize.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // An empty selection after a click means the tapped tag was toggled off; selecting
                // it again keeps exactly one size chosen.
                if (flowSize.getSelectedList().size() == 0){
                    sizeAdapter.setSelectedList(new int[]{position});
                }

                // The unit price is taken from the tapped item, so tapping a size throws away any
                // price set by a custom taste.
                customPrice = sizeAdapter.getListData().get(position).getPrice();
                refreshPrice();
                updateInfoText(GoodsDetailActivity.this);
                return true;
            }
        });


        flowTaste.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, com.zhy.view.flowlayout.FlowLayout parent) {


                // 定制和我的口味需要登录
                if (position != 0 && !UserSession.isLoggedIn()){
                    UserSession.openLogin(GoodsDetailActivity.this);
                    //修改为标准口味
                    tasteAdapter.setSelectedList(new int[]{0});
                    return true;
                }
                if (flowTaste.getSelectedList().size() == 0) {
                    tasteAdapter.setSelectedList(new int[]{position});
                }
                // The unit price is read again from the selected size, so tapping any taste resets
                // customPrice to the size price; with no size selected customPrice keeps its old
                // value.
                Set<Integer> selectedList = flowSize.getSelectedList();
                int size = 0;
                if (!selectedList.isEmpty()) {
                    size = selectedList.iterator().next();
                    customPrice = sizeAdapter.getItem(size).getPrice();
                }

                refreshPrice();
                updateInfoText(GoodsDetailActivity.this);

                // Both the custom and the saved taste paths need a store, and both dereference
                // optionHolder, so they assume the goods detail has loaded.
                if (position == 1) {
                    if (selectedStore == null) {
                        HintDialog hintDialog = new HintDialog(GoodsDetailActivity.this);
                        hintDialog.iconView.setImageResource(R.drawable.error_ic);
                        hintDialog.setMessage(R.string.please_select_a_store);
                        hintDialog.show();
                        // 这边不用刷新
                        return false;
                    }
                    // 进入定制界面
                    Intent intent = new Intent(GoodsDetailActivity.this, CustomizeCoffeeActivity.class);
                    intent.putExtra("goodsId", optionHolder.getGoodsId());
                    // The result arrives in onActivityResult under 102 with a "taste" list and a
                    // "customPrice".
                    startActivityForResult(intent, 102);

                }else if (position == 2){
                    if (selectedStore == null) {
                        HintDialog hintDialog = new HintDialog(GoodsDetailActivity.this);
                        hintDialog.iconView.setImageResource(R.drawable.error_ic);
                        hintDialog.setMessage(R.string.please_select_a_store);
                        hintDialog.show();
                        // 这边不用刷新
                        return false;
                    }
                    // 进入我的口味列表界面
                    Intent intent = new Intent(GoodsDetailActivity.this, CustomCoffeeListActivity.class);
                    intent.putExtra("goodsId", optionHolder.getGoodsId());
                    // The result arrives under 103, where a "type" extra picks between pricing on
                    // the server and a price returned directly.
                    startActivityForResult(intent, 103);
                }
                return true;
            }
        });


        flowGet.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // The same reselection rule as the size flow keeps one pickup way chosen.
                if (flowGet.getSelectedList().size() == 0){
                    pickupWayAdapter.setSelectedList(new int[]{position});
                }
                pickupWay = position;
                updateInfoText(GoodsDetailActivity.this);

                // Ways 0 and 2 ask for store data, while way 1 (delivery) only needs the address
                // row redrawn.
                if (pickupWay == 0){
                    requestPickupData(1);
                }else if (pickupWay == 1){
                    showPickupWay(1);
                }else if (pickupWay == 2){
                    requestPickupData(2);
                }


                // 更新默认的取货方式和状态
                // stored as the store lists store it: 2 take away, 0 delivery, 1 vending
                Config.selectedPickupWay = (pickupWay + 2) % 3;
                // Runs for every position after Config.selectedPickupWay has been set to
                // (pickupWay + 2) % 3, for example way 1 becomes (1 + 2) % 3 = 0.
                showPickupWay(pickupWay);
                return true;
            }
        });


        // 请求商品详情
        com.hjq.http.request.BaseRequest<GetRequest> task = new GetRequest(this);
        // The response goes to GoodsDetailCallback, which receives this activity.
        task.api(new HomeGoodsDetailsRequest().setGoodsId(goodsId));
        task.request(new GoodsDetailCallback(GoodsDetailActivity.this, this));

        // 将默认的取货方式映射为本页的选项
        Log.d("TAG", "Contact.mSelectedPickupWay===="+ Config.selectedPickupWay);
        // Maps the stored code c back to the page way (c + 1) % 3, which is 0 to 1, 1 to 2 and 2
        // to 0, the inverse of the listener's (p + 2) % 3; any other value keeps the way read from
        // the intent.
        if (Config.selectedPickupWay == 0){
            pickupWay = 1;
        }else if (Config.selectedPickupWay ==1){
            requestPickupData(Config.selectedPickupWay);
            pickupWay = 2;
        }else if (Config.selectedPickupWay ==2){
            requestPickupData(Config.selectedPickupWay);
            pickupWay = 0;
        }

        // Sets both the selected tag and which of the store, collection and address rows is
        // visible for the way chosen above.
        showPickupWay(pickupWay);
    }

    /**
     * 根据选中的尺寸、口味和取货方式更新购买信息
     */
    public static void updateInfoText(GoodsDetailActivity activity) {
        // Each segment comes from the first index of that flow's selection, and an empty selection
        // gives an empty segment, so with no size selected, taste 0 and way 1 the text is "/" plus
        // the standard name plus "/" plus the delivery name.
        Set<Integer> selectedSizeList = activity.flowSize.getSelectedList();
        String size = "";
        String taste = "";
        String pickupWay = "";

        Set<Integer> selectedTasteList = activity.flowTaste.getSelectedList();

        Set<Integer> selectedWayList = activity.flowGet.getSelectedList();

        if (!selectedSizeList.isEmpty()) {
            int position = selectedSizeList.iterator().next();
            size = activity.sizeAdapter.getItem(position).getSize();
        }
        if (!selectedTasteList.isEmpty()) {
            int position = selectedTasteList.iterator().next();
            taste = activity.tasteAdapter.getItem(position);
        }
        if (!selectedWayList.isEmpty()) {
            int position = selectedWayList.iterator().next();
            pickupWay = activity.pickupWayAdapter.getItem(position);
        }
        activity.tvBuyInfo.setText(size + "/" + taste + "/" + pickupWay);
    }

    /**
     * 修改取货方式之后向服务器请求数据
     */
    public final void requestPickupData(int type){
        // Builds a GET StoreAddressRequest that carries none of the method's arguments.
        com.hjq.http.request.BaseRequest<GetRequest> httpCall = new GetRequest(this);
        StoreAddressRequest request = new StoreAddressRequest();
        httpCall.api(request);
        httpCall.request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {

            @Override
            public void onSucceed(@Nullable BaseResponse result) {

            }

            @Override
            public void onEnd(okhttp3.Call e) {
                // Passes the end of the call on to mListener when one is set.
                if (mListener != null) {
                    mListener.onEnd(e);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Shared by the add and delete cases, which both parse the quantity text and write it
        // back.
        int num = 0;
        switch (view.getId()) {
            case R.id.btn_buy:
                // The login check comes before the optionHolder check, so a logged-out user is
                // sent to log in even while the detail is still loading.
                if (!UserSession.isLoggedIn()) {
                    UserSession.openLogin(this);
                    return;
                }
                if (optionHolder == null) {
                    return;
                }

                List<ShopGoodsBean> beanList = new ArrayList<>();
                ShopGoodsBean shopGoodsBean = new ShopGoodsBean();

                shopGoodsBean.setId(optionHolder.getGoodsId());
                shopGoodsBean.setGoodsName(optionHolder.getGoodsName());

                shopGoodsBean.setPicture(optionHolder.getPicture());
                // Uses the current size label, or an empty string when no size is selected,
                // together with the unit price in customPrice, which may come from a custom taste.
                shopGoodsBean.setSizePrice(new SizePriceBean(getSelectedSize(), customPrice));
                // The quantity is parsed from the counter text that iv_add and iv_delete maintain.
                shopGoodsBean.setAmount(Integer.parseInt(tvBuyNumber.getText().toString().trim()));
                shopGoodsBean.setDosing(optionHolder.getParams());

                shopGoodsBean.setPid(optionHolder.getPid());

                shopGoodsBean.setGoodsId(goodsId);
                beanList.add(shopGoodsBean);


                Intent intent = new Intent(this, ConfirmOrderActivity.class);

                // "imie" is forwarded from the incoming intent.
                intent.putExtra("storeInfo", selectedStore);
                // The one-item list is an ArrayList, which is Serializable, so it can travel as an
                // intent extra.
                intent.putExtra("goodsList", (Serializable) beanList);
                intent.putExtra("imie", getIntent().getStringExtra("imie"));

                intent.putExtra("amount", Integer.parseInt(tvBuyNumber.getText().toString().trim()));
                // The total is parsed back from the text that refreshPrice last wrote.
                intent.putExtra("totalPrice", Double.valueOf(tvBuyPrice.getText().toString().trim()));
                // Passes the page's pickup codes 0 to 2, not the numbering stored in
                // Config.selectedPickupWay.
                intent.putExtra("pickUpWay", pickupWay);


                startActivity(intent);
                break;
            case R.id.iv_add:
                // There is no upper limit, and the price is recomputed right after each step.
                num = Integer.valueOf(tvBuyNumber.getText().toString().trim()) + 1;
                tvBuyNumber.setText(String.valueOf(num));
                refreshPrice();
                break;
            case R.id.iv_delete:
                num = Integer.valueOf(tvBuyNumber.getText().toString().trim());
                // The quantity never drops below 1: a 1 stays 1, while a 4 becomes 3.
                if (num > 1) {
                    num--;
                }
                tvBuyNumber.setText(String.valueOf(num));
                refreshPrice();
                break;
            case R.id.iv_favorites:
                PostRequest favoriteRequest = new PostRequest(this);
                // Posts the goods id together with the current user id, and the reply goes to
                // GoodsDetailEmptyCallback.
                favoriteRequest.api(new CollectAddRequest().setGoodsId(goodsId).setUserVersion(UserSession.getUserId()));
                favoriteRequest.request(new GoodsDetailEmptyCallback(GoodsDetailActivity.this, this));
                break;
            case R.id.btn_add_shopping:
                UserSession.isLoggedIn();
                if (!UserSession.isLoggedIn()) {
                    UserSession.openLogin(this);
                    return;
                }
                if (optionHolder == null) {
                    return;
                }
                PostRequest cartRequest = new PostRequest(this);
                // Sends the same quantity, size, price and dosing as the buy path, but to the cart
                // endpoint instead of a new screen.
                cartRequest.api(new CartSaveRequest()
                        .setAmount(Integer.parseInt(tvBuyNumber.getText().toString().trim()))
                        .setGoodsMealId(optionHolder.getGoodsId())
                        .setSizePrice(new SizePriceBean(getSelectedSize(), customPrice))
                        .setDosing(optionHolder.getParams())
                        .setUserVersion(UserSession.getUserId()));
                cartRequest.request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(@Nullable BaseResponse result) {
                        // Success only shows a confirmation dialog, and the page state stays as it
                        // was.
                        HintDialog hintDialog = new HintDialog(GoodsDetailActivity.this);
                        hintDialog.iconView.setImageResource(R.drawable.finish_ic);
                        hintDialog.setMessage(R.string.add_to_cart_successfully);
                        hintDialog.show();
                    }

                    @Override
                    public void onEnd(okhttp3.Call e) {
                        if (mListener != null) {
                            mListener.onEnd(e);
                        }
                    }
                });
                break;
            case R.id.ll_selected_store:
                // 根据当前选择的取货方式选择门店
                Intent intent1 = new Intent(this, StoreOrAddressListActivity.class);
                // The list opens for the current pickup way, and its result comes back under 101
                // with a store and a pickup way.
                intent1.putExtra("position", pickupWay);
                intent1.putExtra("activity", GoodsDetailActivity.class.getSimpleName());
                startActivityForResult(intent1, 101);
                break;

            case R.id.ll_self_collection:
                // 根据当前选择的取货方式选择门店
                Intent intent2 = new Intent(this, StoreOrAddressListActivity.class);
                // Behaves the same as the ll_selected_store case, so tapping the chosen store row
                // lets the user pick another store.
                intent2.putExtra("position", pickupWay);
                intent2.putExtra("activity", GoodsDetailActivity.class.getSimpleName());
                startActivityForResult(intent2, 101);
                break;

            case R.id.ll_selected_user_address:
                Intent intent3 = new Intent(this, StoreOrAddressListActivity.class);
                // Always opens the list in delivery mode (1) and tags the request with the
                // HomeFragment name instead of this activity's name.
                intent3.putExtra("position", 1);
                intent3.putExtra("activity", HomeFragment.class.getSimpleName());
                startActivityForResult(intent3, 101);
                break;
        }
    }



    /**
     * 根据当前的选中的数量，尺寸，动态更新价格
     */
    public final void refreshPrice(){
        // The count is parsed from the quantity text, and the unit price and count go to
        // ToastUtils.multiply2, whose result becomes the total shown.
        int count =Integer.parseInt(tvBuyNumber.getText().toString().trim());
        tvBuyPrice.setText(String.valueOf(ToastUtils.multiply2(customPrice, (double) count)));
    }

    public final String getSelectedSize(){
        // Uses the same first-selected-index lookup as the size part of updateInfoText.
        Set<Integer> selectedSizeList = flowSize.getSelectedList();
        String size = "";

        if (!selectedSizeList.isEmpty()) {
            int position = selectedSizeList.iterator().next();
            size = sizeAdapter.getItem(position).getSize();
        }


        return size;
    }

    public final void showPickupWay(int way){
        // The tag selection is set first, for any value of way, and the rows change only for ways
        // 0, 1 and 2.
        pickupWayAdapter.setSelectedList(new int[]{way});
        if (way == 0) {
            // Ways 0 and 2 share the same layout: with no store only the prompt row shows, and
            // with a store only the collection row shows.
            if (selectedStore == null) {
                llSelfCollection.setVisibility(View.GONE);
                llSelectedUserAddress.setVisibility(View.GONE);
                llSelectedStore.setVisibility(View.VISIBLE);
            } else {
                llSelfCollection.setVisibility(View.VISIBLE);
                llSelectedUserAddress.setVisibility(View.GONE);
                llSelectedStore.setVisibility(View.GONE);

                tvStoreName.setText(selectedStore.getPartnerName());
                // The distance is joined to "km" as text, so a distance of 1.2 shows as "1.2km".
                tvStoreDistance.setText(selectedStore.getDistance() + "km");
            }

        } else if (way == 1) {
            // Delivery shows only the user address row, whether or not a store is selected.
            llSelfCollection.setVisibility(View.GONE);
            llSelectedUserAddress.setVisibility(View.VISIBLE);
            llSelectedStore.setVisibility(View.GONE);

        } else if (way == 2) {
            if (selectedStore == null) {
                llSelfCollection.setVisibility(View.GONE);
                llSelectedUserAddress.setVisibility(View.GONE);
                llSelectedStore.setVisibility(View.VISIBLE);
            } else {
                llSelfCollection.setVisibility(View.VISIBLE);
                llSelectedUserAddress.setVisibility(View.GONE);
                llSelectedStore.setVisibility(View.GONE);

                tvStoreName.setText(selectedStore.getPartnerName());
                tvStoreDistance.setText(selectedStore.getDistance() + "km");
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave the page unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 101) {
                // 选择门店
                selectedStore = (StoreBean) data.getSerializableExtra("storeInfo");
                // The rows and the order follow the returned way (default 0); the store list has
                // already stored it in Config.selectedPickupWay.
                pickupWay = data.getIntExtra("pickupWay", 0);
                showPickupWay(pickupWay);

            } else if (requestCode == 102) {
                // 定制口味返回
                List<ParamBean> params = (List<ParamBean>) data.getSerializableExtra("taste");
                // A missing price falls back to 0.0, so the total shown becomes 0 for any
                // quantity.
                double tasteCustomPrice = data.getDoubleExtra("customPrice", 0.0);
                if (params !=null){
                    // The params are replaced only when the result has them, while the price is
                    // replaced in every case.
                    optionHolder.setParams(params);
                }
                customPrice = tasteCustomPrice;

                refreshPrice();
            } else if (requestCode == 103) {

                // Type 0 returns saved tastes whose price must come from the server, and type 1
                // returns params together with a ready price.
                int type = data.getIntExtra("type", 0);
                if (type == 0) {
                    List<TasteBean> params = (List<TasteBean>) data.getSerializableExtra("taste");
                    List<ParamBean> items = new ArrayList<>();
                    // Each optionHolder param takes the dosage of every returned taste with the
                    // same dosing id, and the last match wins; for example, a param with dosing id
                    // 5 and a returned entry for id 5 with dosage 3 ends with dosage 3.
                    for (int i = 0; i < optionHolder.getParams().size(); i++) {
                        ParamBean item = optionHolder.getParams().get(i);
                        for (int j = 0; j < params.size(); j++) {
                            if (item.getDosingId() == params.get(j).getDosingId()) {
                                item.setDosage(params.get(j).getDosage());
                            }
                        }
                        // The items are the same objects as optionHolder's params and are updated
                        // in place, so the params already hold the new dosages before setParams
                        // runs.
                        items.add(item);
                    }
                    Log.d("TAG", "===" + ToastUtils.toJson(items));
                    if (params != null) {
                        optionHolder.setParams(items);
                    }
                    // 数据请求参数
                    List<TasteBean> taste = new ArrayList<>();
                    // Builds the request copy by turning the concentration factor into a string
                    // and sending the dosing id as the dosage id.
                    for (int i = 0; i < params.size(); i++) {
                        TasteBean tasteBean = params.get(i);
                        TasteBean paramBean = new TasteBean();
                        paramBean.setConcentrationFactor(String.valueOf(tasteBean.getConcentrationFactor()));
                        paramBean.setDosage(tasteBean.getDosage());
                        paramBean.setDosageId(tasteBean.getDosingId());
                        paramBean.setName(tasteBean.getName());

                        taste.add(paramBean);
                    }
                    showWaitDialog();
                    // Uses selectedStore's id, which the taste listener required to be set before
                    // opening the saved taste list, and the reply goes to
                    // GoodsDetailErrorCallback.
                    PostRequest priceRequest = new PostRequest(this);
                    priceRequest.api(new TasteCalculatePriceRequest()
                                    .setStoreId(selectedStore.getId())
                                    .setGroup(new Gson().toJson(taste)));
                    priceRequest.request(new GoodsDetailErrorCallback(this, this));

                } else if (type == 1) {
                    // Handled like request 102: params are replaced only when present, and the
                    // price is always taken from the result.
                    List<ParamBean> params = (List<ParamBean>) data.getSerializableExtra("taste");
                    double tasteCustomPrice = data.getDoubleExtra("customPrice", 0.0);
                    if (params !=null){
                        optionHolder.setParams(params);
                    }
                    customPrice = tasteCustomPrice;

                    refreshPrice();

                }
            }
        }
    }
}
