// Stand-in for the unserved PhotoView library: one image page, fitted to the view.
package com.github.chrisbanes.photoview;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * No zoom or pan on touch here, unlike the library's `PhotoView`. This one only fits the image to
 * the view.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Activity activity) {
        super(activity);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
