/*
 * Lists ToggleBean coffees with a rounded photo, a name, a taste line and a check icon that
 * mirrors each bean's enabled flag. The adapter itself never changes enabled. getCheckedItem reads
 * that flag to find the chosen coffee.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.common.BaseListAdapter;
import com.zenritia.coffecc.http.glide.GlideRequest;
import app.model.ToggleBean;
import com.zenritia.coffecc.http.response.ParamBean;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;

public class CustomCoffeeAdapter extends BaseListAdapter<ToggleBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoffeeViewHolder();
    }

    public final class CoffeeViewHolder extends ViewHolder {

        public CoffeeViewHolder() {
            super(R.layout.item_custom_coffee_list);
        }

        /**
         * Initialised right after the super constructor call, so each lookup searches the
         * item_custom_coffee_list layout.
         */
        public AppCompatImageView photoView  = findViewById(R.id.iv_coffee_photo);
        public AppCompatTextView  nameText    = findViewById(R.id.tv_name);
        public AppCompatTextView  tasteText  = findViewById(R.id.tv_taste);
        public AppCompatImageView checkIcon = findViewById(R.id.iv_check);

        @Override
        public void onBindView(int position) {
            ToggleBean toggleBean = CustomCoffeeAdapter.this.items.get(position);
            // Converts a 4 dp corner radius to whole pixels, for example 6 px at density 1.5.
            int roundPX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, CustomCoffeeAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(CustomCoffeeAdapter.this.mContext).load(toggleBean.picture).transform(new RoundedCorners(roundPX))).into(photoView);
            nameText.setText(toggleBean.name);
            StringBuffer stringBuffer = new StringBuffer();
            // Each dosing pair becomes name:dosage plus a space, so the line keeps a trailing
            // space.
            for (ParamBean paramBean : toggleBean.dosing) {
                stringBuffer.append(paramBean.getName()).append(":").append(paramBean.getDosage()).append(" ");
            }
            tasteText.setText(stringBuffer.toString());
            // Both branches set the image, so a recycled row never keeps the previous bean's check
            // state.
            if (toggleBean.enabled)
                checkIcon.setImageResource(R.drawable.select_ic);
            else
                checkIcon.setImageResource(R.drawable.unselect_ic);
        }
    }


    public CustomCoffeeAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the first enabled item in list order, or null when none is enabled or the list is
     * empty. Later enabled items are ignored. Each visited item is logged as JSON at debug level.
     */
    public ToggleBean getCheckedItem() {
        for (int i = 0; i < getItemCount(); i++) {
            Log.d("TAG", "====" + ToastUtils.toJson(getItem(i)));
            if (getItem(i).enabled) {
                return getItem(i);
            }
        }
        return null;
    }
}
