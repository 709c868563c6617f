/*
 * Shows the takeaway order confirmation. initView reads the goods list and total price from the
 * hosting activity's intent, binds the views and fills the goods adapter. loadData then refills
 * the adapter and writes a default delivery time of today plus 15 minutes, along with the total,
 * into the price views. Tapping the delivery time opens DeliveryTimeDialog, and the chosen tab and
 * time update the label and the stored deliveryTime.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.GoodsAdapter;
import app.common.BaseFragment;
import app.dialog.DeliveryTimeDialog;
import app.toast.ToastUtils;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.http.response.StoreBean;

import java.util.List;

public class TakeawayOrderFragment  extends BaseFragment {

    public WrapRecyclerView goodsListView;
    public AppCompatTextView totalAmountView;
    public AppCompatTextView buyPriceView;
    public AppCompatTextView deliveryTimeView;

    public GoodsAdapter goodsAdapter;

    /**
     * Set in initView from the goodsList extra; when it is null or empty, loadData returns early
     * and leaves the time and price views unset.
     */
    public List<ShopGoodsBean> goodsList;
    /**
     * Stays null until the user picks a time, even though loadData already shows a default time in
     * the label.
     */
    public String deliveryTime;
    /**
     * Read from the totalPrice extra with a default of 0.0 and shown through String.valueOf, so
     * 12.5 displays as 12.5 and 12 as 12.0.
     */
    public double totalPrice;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_confirm_takeaway_order;
    }

    @Override
    public void loadData() {
        if(null == goodsList || goodsList.size() == 0){
            return;
        }
        goodsAdapter.items = goodsList;
        goodsAdapter.notifyDataSetChanged();
        // The default label is the today string followed by the time 15 minutes from now, as
        // formatted by ToastUtils.
        deliveryTimeView.setText(getString(R.string.today) + ToastUtils.getTimeAfterMinutes(15));
        totalAmountView.setText(String.valueOf(totalPrice));
        buyPriceView.setText(String.valueOf(totalPrice));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // 取出传递的数据
        goodsList = (List<ShopGoodsBean>) activity.getIntent().getSerializableExtra("goodsList");
        StoreBean storeInfo = (StoreBean) activity.getIntent().getSerializableExtra("storeInfo");
        int amount = activity.getIntent().getIntExtra("amount",0);
        totalPrice = activity.getIntent().getDoubleExtra("totalPrice",0.0);
        String imie = activity.getIntent().getStringExtra("imie");

        // 店铺名称
        AppCompatTextView storeNameView = findViewById(R.id.tv_store_name);
        // 收获地址
        AppCompatTextView userAddressView = findViewById(R.id.tv_user_address);
        totalAmountView =  findViewById(R.id.tv_total_amount);
        // 购买价格
        buyPriceView =  findViewById(R.id.tv_buy_price);
        // 配送时间
        deliveryTimeView = findViewById(R.id.tv_delivery_time);
        // 备注信息
        AppCompatEditText noteView = findViewById(R.id.et_note);
        // 提交订单
        AppCompatButton payButton = findViewById(R.id.btn_pay_commit);
        goodsListView = findViewById(R.id.rv_status_list);

        goodsAdapter = new GoodsAdapter(activity);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.items = goodsList;
        goodsAdapter.notifyDataSetChanged();
        setOnClickListener(R.id.tv_delivery_time);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_delivery_time) {
            DeliveryTimeDialog dialog = new DeliveryTimeDialog(activity, 30, new DeliveryTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(String tabText, String timeText) {
                    // For a tab that matches neither today nor tomorrow, date stays empty, so
                    // deliveryTime becomes a space followed by the time.
                    String date = "";

                    // Tabs are compared with the localized today and tomorrow strings; offsets 0
                    // and 1 give the date that many days ahead.
                    if (TextUtils.equals(getString(R.string.today), tabText)) {
                        date = ToastUtils.getFutureDate(0);
                    } else if (TextUtils.equals(getString(R.string.tomorrow), tabText)) {
                        date = ToastUtils.getFutureDate(1);
                    }
                    deliveryTimeView.setText(tabText + " " + timeText);
                    // The label keeps the tab word, while deliveryTime holds a concrete date;
                    // picking tomorrow, for example, stores getFutureDate(1), then a space, then
                    // the time.
                    deliveryTime = date + " " + timeText;
                }
            });
            dialog.show(activity.getSupportFragmentManager(),"");
        }
    }
}
