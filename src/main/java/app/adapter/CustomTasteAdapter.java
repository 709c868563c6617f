/*
 * Lists taste entries with a photo, name, taste line and check icon, and tracks whether every
 * entry is enabled. selectAll and updateAllChecked both pass the all-checked result to the
 * optional CheckAllListener, so a screen can keep its own select-all control in step.
 * selectionMode decides whether rows show the check icon at all.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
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

/**
 * 口味管理
 */

public class CustomTasteAdapter extends BaseListAdapter<ToggleBean> {

    /**
     * Read only during binding. A change shows on rows only after they are rebound, for example
     * through notifyDataSetChanged.
     */
    public boolean selectionMode = false;
    public boolean allChecked   = false;
    /**
     * May be null, in which case updateAllChecked skips the callback.
     */
    public CheckAllListener listener;

    /**
     * Sets enabled on every entry, recomputes allChecked and informs the listener, then rebinds
     * all rows.
     */
    public void selectAll(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).enabled = isChecked;
        }
        updateAllChecked();
        notifyDataSetChanged();
    }

    /**
     * Scans until the first disabled entry. On an empty list the loop is skipped and the previous
     * allChecked value is reported.
     */
    public boolean updateAllChecked() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).enabled) {
                allChecked = false;
                break;
            } else {
                allChecked = true;
            }

        }
        if (listener != null) {
            listener.updateAllChecked(allChecked);
        }
        return allChecked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomTasteAdapter.CustomTasteViewHolder();
    }

    public final class CustomTasteViewHolder extends ViewHolder {

        public CustomTasteViewHolder() {
            super(R.layout.item_custom_coffee_list);
        }

        public AppCompatImageView photoView = findViewById(R.id.iv_coffee_photo);
        public AppCompatTextView  nameText   = findViewById(R.id.tv_name);
        public AppCompatTextView  tasteText = findViewById(R.id.tv_taste);
        public AppCompatImageView checkIcon = findViewById(R.id.iv_check);

        @Override
        public void onBindView(int position) {
            ToggleBean toggleBean = CustomTasteAdapter.this.items.get(position);
            // Converts a 4 dp corner radius to whole pixels for the current display density.
            int roundSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, CustomTasteAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(CustomTasteAdapter.this.mContext).load(toggleBean.picture).transform(new RoundedCorners(roundSizePX))).into(photoView);
            nameText.setText(toggleBean.name);
            StringBuffer stringBuffer = new StringBuffer();
            for (ParamBean paramBean : toggleBean.dosing) {
                stringBuffer.append(paramBean.getName()).append(":").append(paramBean.getDosage()).append(" ");
            }
            tasteText.setText(stringBuffer.toString());
            // GONE is used so the icon takes no space outside selection mode. Its image is still
            // set below.
            if (selectionMode) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
            if (toggleBean.enabled)
                checkIcon.setImageResource(R.drawable.select_ic);
            else
                checkIcon.setImageResource(R.drawable.unselect_ic);
        }
    }


    public CustomTasteAdapter(Context context) {
        super(context);
    }


    /**
     * Receives the all-checked result each time updateAllChecked runs, including the call made by
     * selectAll.
     */
    public interface CheckAllListener {
        public void updateAllChecked(boolean isChecked);
    }
}
