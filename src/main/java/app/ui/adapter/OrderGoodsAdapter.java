/*
 * Binds the goods rows inside one order: name, flavour options, quantity and a photo with rounded
 * corners. The flavour options arrive as JSON in flavourList and are parsed on every bind into
 * ParamBean entries, then joined into one line.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;
import app.model.PriceBean;

import app.toast.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ParamBean;

import java.util.List;

public class OrderGoodsAdapter extends BaseListAdapter {


    public OrderGoodsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderGoodsHolder();
    }

    public final class OrderGoodsHolder extends com.hjq.base.BaseAdapter.ViewHolder {

        public AppCompatImageView goodsPhoto;
        public AppCompatTextView goodsName;
        public AppCompatTextView goodsTaste;
        public AppCompatTextView goodsAmount;

        public OrderGoodsHolder() {
            super(R.layout.item_order_goods);
            goodsName = findViewById(R.id.tv_good_name);
            goodsTaste = findViewById(R.id.tv_good_taste);
            goodsPhoto = findViewById(R.id.iv_goods_photo);
            goodsAmount = findViewById(R.id.tv_goods_amount);
        }

        @Override
        public void onBindView(int position) {
            PriceBean.ItemPriceBean bean = (PriceBean.ItemPriceBean) items.get(position);

            goodsName.setText(bean.goodsName);

            // A null parse result leaves the taste text empty instead of failing.
            List<ParamBean> paramBeans= ToastUtils.fromJsonArray(bean.flavourList, ParamBean[].class);
            StringBuffer buffer = new StringBuffer();
            if(paramBeans!=null) {
                // Each option is written as "name:dosage" followed by a space, so options
                // "Sugar"/"Less" and "Ice"/"Normal" give "Sugar:Less Ice:Normal " with a trailing
                // space.
                for (ParamBean paramBean : paramBeans) {
                    buffer.append(paramBean.getName());
                    buffer.append(":");
                    buffer.append(paramBean.getDosage());
                    buffer.append(" ");
                }
            }
            goodsTaste.setText(buffer.toString());

            // The quantity is prefixed with a capital X, so an amount of 2 shows "X2".
            goodsAmount.setText("X" + bean.amount);

            // The corner radius is 4 dp converted to pixels for this screen, for example 8 px at a
            // density of 2.0.
            ToastUtils.getRequestManager(OrderGoodsAdapter.this.mContext).load(bean.picture).transform(new RoundedCorners(
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, OrderGoodsAdapter.this.mContext.getResources().getDisplayMetrics())
            )).into(goodsPhoto);

        }
    }
}
