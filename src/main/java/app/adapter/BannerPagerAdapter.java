/*
 * Shows a list of image URLs as swipeable, zoomable pages, with one PhotoView per URL loaded
 * through the request manager from ToastUtils. The pager asks instantiateItem for a page, which
 * adds the view and returns that same view as the page key. isViewFromObject and destroyItem both
 * rely on that key being the view. Tapping any page finishes the host activity.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import app.toast.ToastUtils;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    public final Activity activity;
    public final List<String> imageUrls;

    public BannerPagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(activity);
        imageView.setOnClickListener(this);
        ToastUtils.getRequestManager(container.getContext()).load(imageUrls.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because each page key is the view itself.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // Skips finish when the activity is already finishing, so repeated taps do not call it
        // again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
