// Stand-in for the unserved PhotoView library: one image page, fitted to the view.
package b.e.a.a;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

public class j extends AppCompatImageView {

    public j(Activity activity) {
        super(activity);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
