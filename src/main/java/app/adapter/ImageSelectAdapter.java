/*
 * Shows image paths in a three-column grid, each cell holding a thumbnail and a checkbox. A cell
 * is checked when its path appears in selectedImages, the list handed in by the caller.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseListAdapter;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;

import java.util.List;

/**
 * 图片选择的适配器
 */
public final class ImageSelectAdapter extends BaseListAdapter<String> {

    /**
     * Holds the caller's list itself, not a copy, so changes made elsewhere show on the next bind.
     */
    public final List<String> selectedImages;

    public ImageSelectAdapter(Context context, List<String> selectedImages) {
        super(context);
        this.selectedImages = selectedImages;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageSelectViewHolder();
    }

    public final class ImageSelectViewHolder extends ViewHolder {

        private ImageSelectViewHolder() {
            super(R.layout.image_select_item);
        }

        public ImageView imageView = findViewById(R.id.iv_image_select_image);
        public CheckBox checkBox = findViewById(R.id.iv_image_select_check);

        @Override
        public void onBindView(int position) {
            String imageUrl = ImageSelectAdapter.this.items.get(position);
            ToastUtils.getRequestManager(mContext).load(imageUrl).into(imageView);
            // Membership uses String.equals, so the path must match exactly. The checkbox is set
            // on every bind, so recycled cells do not keep old state.
            checkBox.setChecked(selectedImages.contains(imageUrl));
        }
    }
}
