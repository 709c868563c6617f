/*
 * Binds CartBean entries to rows that show a photo with rounded corners and the goods name. Each
 * bind computes the corner radius from the current display density before loading the image.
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
import app.model.CartBean;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;

public class CoffeeListAdapter extends BaseListAdapter<CartBean>  {

    public CoffeeListAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoffeeViewHolder();
    }

    public final class CoffeeViewHolder extends ViewHolder {

        public CoffeeViewHolder() {
            super(R.layout.item_coffee_list);
        }


        /**
         * Java runs these initializers right after the super constructor call, so they look up
         * views inside the item_coffee_list layout passed to super.
         */
        public AppCompatImageView coffeePhoto = findViewById(R.id.iv_coffee_photo);
        public AppCompatTextView  nameText  = findViewById(R.id.tv_name);

        @Override
        public void onBindView(int position) {
            CartBean bean = CoffeeListAdapter.this.items.get(position);
            float roundSize  = 12;
            // Converts 12 dp to whole pixels for the corner radius, for example 24 px at density
            // 2.0. The int cast drops any fraction.
            int   roundSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundSize, CoffeeListAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(CoffeeListAdapter.this.mContext)
                    .load(bean.getPicture()).transform(new RoundedCorners(roundSizePX))).into(coffeePhoto);
            nameText.setText(bean.getGoodsName());
        }
    }
}
