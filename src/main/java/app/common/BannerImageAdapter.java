/*
 * Feeds a banner carousel with full-size images. Each slot is a plain ImageView created in code
 * and stretched to fill the parent. Binding loads the item's image field into that view through
 * the request manager from ToastUtils, using the stored context.
 */
package app.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ResultBean;
import app.toast.ToastUtils;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 *    desc   : banner 预览图
 */
public class BannerImageAdapter extends BannerAdapter<ResultBean, BannerImageAdapter.ImageViewHolder> {

    /**
     * 上下文
     */
    public Context context;

    public BannerImageAdapter(Context context, List<ResultBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated; the view is built directly and sized MATCH_PARENT both ways, so
        // it fills the banner's whole area.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY scales the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, ResultBean data, int position, int size) {
        // Position and size are not used; only the item's image field decides what is shown.
        ToastUtils.getRequestManager(context)
                .load(data.image)
                .into(holder.imageView);
    }

    /**
     * The holder's item view is the ImageView itself, kept here in a typed field.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
