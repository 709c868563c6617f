/*
 * Binds one card per order from a TotalPriceBean: store name, item count, total price and a nested
 * list of the order's goods. Each holder owns one OrderGoodsAdapter for its nested list. Binding
 * swaps that adapter's items for the current order's goods instead of building a new adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;
import app.model.TotalPriceBean;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;

public class OrderAdapter extends BaseListAdapter {


    public OrderAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder();
    }

    public final class OrderHolder extends com.hjq.base.BaseAdapter.ViewHolder {

        public AppCompatTextView pickUpWay;
        public OrderGoodsAdapter adapter;
        public AppCompatTextView status;
        public AppCompatTextView storeName;
        public AppCompatTextView goodsAmount;
        public AppCompatTextView goodsTotalPrice;

        public WrapRecyclerView recyclerView;


        public OrderHolder() {
            super(R.layout.item_order);
            pickUpWay = findViewById(R.id.tv_pick_up_way);
            status = findViewById(R.id.tv_order_status);
            // Set once per holder; onBindView never changes it, so it stays selected for every order this
            // holder binds.
            status.setSelected(true);
            storeName = findViewById(R.id.tv_store_name);
            goodsAmount = findViewById(R.id.tv_order_goods_amount);
            goodsTotalPrice = findViewById(R.id.tv_order_goods_total_price);

            recyclerView = findViewById(R.id.recyclerview);
            // The nested adapter is created once per holder and reused across every order the
            // holder later binds.
            adapter = new OrderGoodsAdapter(OrderAdapter.this.mContext);
            recyclerView.setAdapter(adapter);
            // touches on the nested goods list go to the whole order item
            recyclerView.setOnTouchListener((v, event) -> itemView.onTouchEvent(event));
        }

        @Override
        public void onBindView(int position) {

            TotalPriceBean bean = (TotalPriceBean) items.get(position);

            // Pick-up way and status are fixed strings, set the same way for every order whatever
            // the bean holds.
            pickUpWay.setText(OrderAdapter.this.getString(R.string.vending));

            status.setText(OrderAdapter.this.getString(R.string.wait_for_payment));
            storeName.setText(bean.storeName);

            // Reassigning items and then calling notifyDataSetChanged redraws the reused nested
            // list with this order's goods. bean.goods must be non-null, because its size is read
            // below.
            adapter.items = bean.goods;
            adapter.notifyDataSetChanged();

            // The total_good string must take one integer format argument.
            goodsAmount.setText(String.format(OrderAdapter.this.getString(R.string.total_good), bean.goods.size()));
            // The total price is shown with String.valueOf and no currency or rounding, so a total
            // of 12.5 reads "12.5".
            goodsTotalPrice.setText(String.valueOf(bean.totalPrice));
        }
    }
}
