/*
 * Binds ShopGoodsBean order lines to item_goods rows. Each row shows the name, a taste line built
 * from dosing, the unit price with the money_unit prefix, the amount as X followed by the count,
 * and a photo with 12 dp rounded corners.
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
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.ShopGoodsBean;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<ShopGoodsBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder();
    }

    public final class GoodsViewHolder extends ViewHolder {

        public GoodsViewHolder() {
            super(R.layout.item_goods);
            // Runs after the field initializers, so priceText is looked up a second time from the
            // same layout.
            priceText = findViewById(R.id.tv_goods_price);
        }


        /**
         * These initializers run right after the super constructor, so the lookups search the
         * item_goods layout.
         */
        public AppCompatTextView  nameText    = findViewById(R.id.tv_good_name);
        public AppCompatTextView  tasteText    = findViewById(R.id.tv_good_taste);
        public AppCompatTextView  priceText     = findViewById(R.id.tv_goods_price);
        public AppCompatImageView photoView   = findViewById(R.id.iv_goods_photo);
        public AppCompatTextView  amountText = findViewById(R.id.tv_goods_amount);
        @Override
        public void onBindView(int position) {
            ShopGoodsBean shopGoodsBean = GoodsAdapter.this.items.get(position);
            nameText.setText(shopGoodsBean.getGoodsName());
            // dosing may be null, and the check below then leaves the taste line empty.
            List<ParamBean> dosing = shopGoodsBean.getDosing();

            StringBuffer stringBuffer = new StringBuffer();
            if (dosing != null) {
                for (ParamBean paramBean : dosing) {
                    // Each pair appears as name:dosage followed by a space.
                    stringBuffer.append(paramBean.getName()).append(":").append(paramBean.getDosage()).append(" ");
                }
            }
            tasteText.setText(stringBuffer.toString());

            // Shows the size price from getSizePrice, not multiplied by amount.
            priceText.setText(getString(R.string.money_unit) + shopGoodsBean.getSizePrice().getPrice());
            // Quantity is shown as X plus the count, for example X2.
            amountText.setText("X"+shopGoodsBean.getAmount());
            float roundSize=12;
            // Converts 12 dp to whole pixels by display density, for example 36 px at density 3.0.
            int roundSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundSize, GoodsAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(GoodsAdapter.this.mContext).load(shopGoodsBean.getPicture()).transform(new RoundedCorners(roundSizePX))).into(photoView);
        }
    }


    public GoodsAdapter(Context context) {
        super(context);
    }


}
