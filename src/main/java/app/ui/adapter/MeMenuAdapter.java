/*
 * Binds "me" menu rows, each showing an icon and a name from an ItemBean. One holder layout,
 * item_me_menu, serves every view type.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;
import app.model.ItemBean;

import com.zenritia.coffecc.R;

public class MeMenuAdapter extends BaseListAdapter {

    public MeMenuAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeMenuHolder();
    }

    public final class MeMenuHolder extends com.hjq.base.BaseAdapter.ViewHolder {
        public AppCompatImageView iconView;
        public AppCompatTextView nameView;

        public MeMenuHolder() {
            super(R.layout.item_me_menu);
            iconView = findViewById(R.id.iv_menu_icon);
            nameView = findViewById(R.id.tv_menu_name);
        }

        @Override
        public void onBindView(int position) {
            ItemBean bean = (ItemBean) items.get(position);
            // The bean's count field is used as a drawable resource id, so it must hold a valid
            // resource id.
            iconView.setImageResource(bean.count);
            nameView.setText(bean.name);
        }
    }
}
