/*
 * Supplies a light title bar style whose back button uses the left-arrow drawable and whose
 * background is a solid colour built from the app's primary colour.
 */
package app.common;

import androidx.core.content.ContextCompat;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.style.TitleBarLightStyle;

import com.zenritia.coffecc.R;

/**
 *    desc   : 背景与返回图标样式
 */
public final class AppToastStyle extends TitleBarLightStyle {

    /**
     * Used instead of the style's own context to resolve the background colour.
     */
    public final Application application;

    public AppToastStyle(Context context, Application application) {
        super(context);
        this.application = application;
    }

    @Override
    public Drawable getBackIcon() {
        return getDrawable(R.drawable.arrows_left_ic);
    }

    @Override
    public Drawable getBackground() {
        // A new ColorDrawable is made on each call, so callers do not share one instance.
        return new ColorDrawable(ContextCompat.getColor(application, R.color.colorPrimary));
    }
}
