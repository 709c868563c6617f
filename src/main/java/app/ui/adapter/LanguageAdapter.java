/*
 * Binds language rows, each backed by an AddressBean. Each row shows the entry's name and a tick
 * icon that appears only for the entry marked default. Every view type gets the same holder, which
 * inflates item_language.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;
import app.model.AddressBean;

import com.zenritia.coffecc.R;

public class LanguageAdapter extends BaseListAdapter<AddressBean> {

    public LanguageAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder();
    }

    public final class LanguageHolder extends com.hjq.base.BaseAdapter.ViewHolder {

        public AppCompatImageView tickIcon;
        public AppCompatTextView nameText;

        public LanguageHolder() {
            super(R.layout.item_language);
            tickIcon = findViewById(R.id.iv_tick);
            nameText = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            AddressBean bean = (AddressBean) items.get(position);
            // GONE rather than INVISIBLE, so rows without the tick do not reserve its space.
            tickIcon.setVisibility(bean.isDefault? View.VISIBLE: View.GONE);
            nameText.setText(bean.name);
        }
    }
}
