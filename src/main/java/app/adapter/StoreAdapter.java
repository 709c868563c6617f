/*
 * Lists stores with their name, opening hours, location, and an open or closed icon chosen from
 * the status code.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.StoreBean;

/**
 * 门店列表
 */

public class StoreAdapter extends BaseListAdapter<StoreBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder();
    }

    public final class StoreViewHolder extends ViewHolder {

        public StoreViewHolder() {
            super(R.layout.item_self_collection);
            AppCompatTextView distance = findViewById(R.id.tv_distance);
            // Assigned in the constructor body, after the field initializers below have already
            // run against the item_self_collection layout.
            statusIcon = findViewById(R.id.iv_store_status);
        }


        public AppCompatTextView  nameText    = findViewById(R.id.tv_store_name);
        public AppCompatTextView  hoursText    = findViewById(R.id.tv_business_time);
        public AppCompatTextView  addressText     = findViewById(R.id.tv_store_address);
        /**
         * Its declaration leaves it unset, and the constructor fills it.
         */
        public AppCompatImageView statusIcon;

        @Override
        public void onBindView(int position) {
            StoreBean storeBean = StoreAdapter.this.items.get(position);
            nameText.setText(storeBean.getPartnerName());
            // Hours are shown as opening and closing time joined by a hyphen, for example
            // 08:00-20:00.
            hoursText.setText(storeBean.getBusinessHours()+"-"+storeBean.getClosingTime());
            addressText.setText(storeBean.getLocation());
            // Status 1 shows the open icon. Any other value, including 0, shows the closed icon.
            // Both branches reset the image, so recycled rows stay correct.
            if(storeBean.getStatus()==1){
                statusIcon.setImageResource(R.drawable.business_ic);
            }else {
                statusIcon.setImageResource(R.drawable.stop_business_ic);
            }

        }
    }


    public StoreAdapter(Context context) {
        super(context);
    }


}
