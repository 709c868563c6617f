/*
 * Shows PriceBean.ItemPriceBean lines in the item_goods layout: name, taste line, price, amount
 * and a rounded photo. Unlike the other goods rows, the taste pairs come from flavourList. That
 * field is parsed as a JSON array of ParamBean on every bind.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.common.BaseListAdapter;
import com.zenritia.coffecc.http.glide.GlideRequest;
import app.model.PriceBean;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ParamBean;

import java.util.List;

public class GoodsWithTasteAdapter extends BaseListAdapter<PriceBean.ItemPriceBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsWithTasteViewHolder();
    }

    public final class GoodsWithTasteViewHolder extends ViewHolder {

        public GoodsWithTasteViewHolder() {
            super(R.layout.item_goods);
            // Runs after the field initializers and repeats the priceText lookup in the same
            // layout.
            priceText = findViewById(R.id.tv_goods_price);
        }


        public AppCompatTextView  nameText    = findViewById(R.id.tv_good_name);
        public AppCompatTextView  tasteText    = findViewById(R.id.tv_good_taste);
        public AppCompatTextView  priceText     = findViewById(R.id.tv_goods_price);
        public AppCompatImageView photoView   = findViewById(R.id.iv_goods_photo);
        public AppCompatTextView  amountText = findViewById(R.id.tv_goods_amount);
        @Override
        public void onBindView(int position) {
            PriceBean.ItemPriceBean  itemPriceBean = GoodsWithTasteAdapter.this.items.get(position);
            nameText.setText(itemPriceBean.goodsName);
            // ToastUtils.fromJsonArray turns flavourList into ParamBean objects. When it returns
            // null, the taste line stays empty.
            List<ParamBean> dosing = ToastUtils.fromJsonArray(itemPriceBean.flavourList, ParamBean[].class);

            StringBuffer stringBuffer = new StringBuffer();
            if (dosing != null) {
                for (ParamBean paramBean : dosing) {
                    // Each pair renders as name:dosage followed by a space, for example Milk:Oat
                    // with a trailing space.
                    stringBuffer.append(paramBean.getName()).append(":").append(paramBean.getDosage()).append(" ");
                }
            }
            tasteText.setText(stringBuffer.toString());

            // The price gets a literal dollar sign prefix and is shown as the raw price field.
            priceText.setText("$" + itemPriceBean.price);
            // Amount appears as X plus the count, for example X3.
            amountText.setText("X" + itemPriceBean.amount);
            float roundSize=12;
            // Converts a 12 dp corner radius to pixels for this display, for example 24 px at
            // density 2.0. The int cast truncates.
            int roundSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundSize, GoodsWithTasteAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(GoodsWithTasteAdapter.this.mContext).load(itemPriceBean.picture).transform(new RoundedCorners(roundSizePX))).into(photoView);
        }
    }


    public GoodsWithTasteAdapter(Context context) {
        super(context);
    }


}
