// Stand-in for the unserved TitleBar library (TitleBarLightStyle): white bar with a dark back arrow.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class TitleBarLightStyle extends BaseTitleBarStyle {

    public TitleBarLightStyle(Context context) {
        super(context);
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Drawable getBackIcon() {
        // AppCompat's back arrow is used here, not a drawable bundled with the TitleBar library.
        return getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }
}
