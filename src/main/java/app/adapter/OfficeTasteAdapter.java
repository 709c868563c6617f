/*
 * Lists ToggleBean taste entries as rows holding a photo with 2 dp rounded corners and the entry
 * name. Nothing else from the bean is shown.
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
import app.model.ToggleBean;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;

/**
 * 口味列表适配器
 */

public class OfficeTasteAdapter extends BaseListAdapter<ToggleBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfficeTasteViewHolder();
    }

    public final class OfficeTasteViewHolder extends ViewHolder {

        public OfficeTasteViewHolder() {
            super(R.layout.item_office_taste);
            AppCompatImageView deleteImg = findViewById(R.id.iv_delete);
        }

        /**
         * Initialised right after the super constructor call, so the lookups search
         * item_office_taste.
         */
        public AppCompatImageView photoView = findViewById(R.id.iv_coffee_photo);
        public AppCompatTextView  nameText   = findViewById(R.id.tv_name);

        @Override
        public void onBindView(int position) {
            ToggleBean toggleBean = OfficeTasteAdapter.this.items.get(position);
            // Converts 2 dp to whole pixels, for example 3 px at density 1.5 or 4 px at 2.0. The
            // cast drops fractions, so 2 dp at density 1.75 gives 3 px.
            int roundSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, OfficeTasteAdapter.this.mContext.getResources().getDisplayMetrics());
            ((GlideRequest) ToastUtils.getRequestManager(OfficeTasteAdapter.this.mContext).load(toggleBean.picture).transform(new RoundedCorners(roundSizePX))).into(photoView);
            // Shows only the name. The bean's dosing and enabled fields are not used in this list.
            nameText.setText(toggleBean.name);
        }
    }


    public OfficeTasteAdapter(Context context) {
        super(context);
    }


}
