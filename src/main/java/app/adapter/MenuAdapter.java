/*
 * Binds CartBean menu entries to rows with a rounded photo, the goods name and the price. The
 * corner radius is recomputed from the display density each time a row is bound.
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

public class MenuAdapter extends BaseListAdapter<CartBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder();
    }

    public final class MenuViewHolder extends ViewHolder {

        public MenuViewHolder() {
            super(R.layout.item_menu_list);
        }

        /**
         * These initializers run after the super constructor call, so the lookups search the
         * item_menu_list layout.
         */
        public AppCompatImageView photoView = findViewById(R.id.iv_photo);
        public AppCompatTextView  nameText   = findViewById(R.id.tv_name);
        public AppCompatTextView  priceText  = findViewById(R.id.tv_price);
        @Override
        public void onBindView(int position) {
            CartBean bean = MenuAdapter.this.items.get(position);
            // Converts a 12 dp radius to whole pixels for this display, for example 36 px at
            // density 3.0.
            int roundSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, MenuAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(MenuAdapter.this.mContext).load(bean.getPicture()).transform(new RoundedCorners(roundSizePX))).into(photoView);
            nameText.setText(bean.getGoodsName());
            // The price text is the literal "$:" prefix followed directly by getPrice, for example
            // $:4.5 with no space.
            priceText.setText("$:"+bean.getPrice());
        }
    }


    public MenuAdapter(Context context) {
        super(context);
    }

}
