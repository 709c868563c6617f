/*
 * Shows album entries in a list. Each row is built from the album item layout with an icon, a
 * name, a remark and a check box. Rows read their item from the inherited items list by position,
 * load the icon URL through the request manager, and mirror the item's checked flag.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.BaseListAdapter;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;

/**
 *    desc   : 相册适配器
 */
public final class AlbumAdapter extends BaseListAdapter<AlbumItem> {

    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder inflates its own layout through the base holder constructor, so parent and
        // viewType are not needed.
        return new AlbumViewHolder();

    }

    public final class AlbumViewHolder extends ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final TextView remarkView;
        public final CheckBox checkBox;

        /**
         * Views are looked up once here and reused on every bind.
         */
        public AlbumViewHolder() {
            super(R.layout.album_item);
            iconView = findViewById(R.id.iv_album_icon);
            nameView = findViewById(R.id.tv_album_name);
            remarkView = findViewById(R.id.tv_album_remark);
            checkBox = findViewById(R.id.rb_album_check);
        }

        @Override
        public void onBindView(int position) {
            // The item comes from the outer adapter's list, and the image is loaded through the
            // outer adapter's mContext.
            AlbumItem item = items.get(position);
            ToastUtils.getRequestManager(AlbumAdapter.this.mContext)
                    .load(item.imageUrl)
                    .into(iconView);

            // The name and remark are set straight from the item's fields.
            nameView.setText(item.name);
            remarkView.setText(item.remark);
            checkBox.setChecked(item.checked);
            // Unchecked rows hide the box with INVISIBLE rather than GONE, so it keeps its space
            // and every row has the same layout.
            checkBox.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
        }

    }
}
