/*
 * Lists cart entries and keeps a running total of the selected ones. Each entry carries its own
 * selected flag. A row tap flips that flag, recomputes allChecked, the select-all icon and the
 * total text, then rebinds that row. selectAll sets every flag at once and refreshes the whole
 * list. The total is the sum of price times amount over the selected entries, written to totalText
 * with two decimals.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;
import app.model.StockBean;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ParamBean;

import java.util.List;
import java.util.Locale;

public class CartAdapter extends BaseListAdapter<StockBean> {

    public final LinearLayout cartBar;
    public final ImageView checkAllIcon;
    /**
     * Cached result of the last isAllSelected scan. It stays unchanged when the list is empty,
     * because the scan loop never runs.
     */
    public       boolean    allChecked = false;
    public final TextView   totalText;
    /**
     * Last computed total. Every updateTotal call resets it to zero before summing.
     */
    public       double     totalPrice;

    public CartAdapter(Context context, LinearLayout cartBar, ImageView checkAllIcon, Button deleteBtn, Button buyBtn, LinearLayout topBar, TextView totalText) {
        super(context);
        this.cartBar = cartBar;
        this.checkAllIcon = checkAllIcon;
        this.totalText = totalText;
    }


    @Override
    public void setItems(List<StockBean> items) {
        setData(items);
    }

    /**
     * Sets every entry's selected flag, then refreshes allChecked and the total before
     * notifyDataSetChanged rebinds all rows. It does not change the image of checkAllIcon.
     */
    public void selectAll(boolean isChecked) {

        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = isChecked;
        }
        isAllSelected();
        updateTotal();
        notifyDataSetChanged();
    }

    /**
     * Sums size_price price times amount over the selected entries. For example, 3.5 x 2 plus 4.0
     * x 1 gives 11.0, shown as 11.00. Locale.US keeps the decimal point a dot in every locale.
     */
    public final void updateTotal() {
        totalPrice = 0d;
        totalText.setText("0.00");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                totalPrice += items.get(i).size_price.getPrice() * items.get(i).amount;
            }
        }
        totalText.setText(String.format(Locale.US, "%.2f", totalPrice));


    }

    /**
     * Stops at the first unselected entry and records false. The result is true only when every
     * entry is selected.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).selected) {
                allChecked = false;
                break;
            } else {
                allChecked = true;
            }

        }

        return allChecked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartAdapter.CartViewHolder();
    }

    public final class CartViewHolder extends ViewHolder {

        public CartViewHolder() {
            super(R.layout.item_cart);
        }


        public AppCompatTextView  nameText       = findViewById(R.id.tv_good_name);
        public AppCompatTextView  tasteText      = findViewById(R.id.tv_good_taste);
        public AppCompatTextView  priceText      = findViewById(R.id.tv_goods_price);
        public AppCompatImageView addButton      = findViewById(R.id.iv_edit_add);
        public AppCompatImageView subtractButton = findViewById(R.id.iv_edit_subtract);
        public AppCompatImageView photoView      = findViewById(R.id.iv_goods_photo);
        public AppCompatImageView selectView      = findViewById(R.id.iv_select);
        public AppCompatTextView  buyNumberText  = findViewById(R.id.tv_edit_buy_number);
        @Override
        public void onBindView(int position) {
            StockBean stockBean      = CartAdapter.this.items.get(position);

            if (stockBean != null) {
                nameText.setText(stockBean.good_name);

                buyNumberText.setText(String.valueOf(stockBean.amount));
            }
            // Builds the taste line as name:dosage pairs, each followed by a space, for example
            // "Sugar:Low Ice:None " with a trailing space.
            StringBuffer stringBuffer = new StringBuffer();
            for (ParamBean paramBean : stockBean.dosing) {
                stringBuffer.append(paramBean.getName()).append(":").append(paramBean.getDosage()).append(" ");
            }
            tasteText.setText(stringBuffer.toString());
            priceText.setText(getString(R.string.money_unit) + stockBean.size_price.getPrice());
            ToastUtils.getRequestManager(mContext).load(stockBean.picture).into(photoView);
            selectView.setImageResource(stockBean.selected ? R.drawable.select_ic : R.drawable.unselect_ic);
            // The tap flips this entry's flag and refreshes the select-all icon and the total. It
            // then rebinds only the row at the position captured when the row was bound.
            selectView.setOnClickListener(v -> {
                stockBean.selected = !stockBean.selected;
                checkAllIcon.setImageResource(isAllSelected() ? R.drawable.select_ic : R.drawable.unselect_ic);
                updateTotal();
                notifyItemChanged(position);
            });
        }
    }



}
