// Stand-in for the unserved TitleBar library (ITitleBarStyle base): bar background and back icon.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class BaseTitleBarStyle {

    public final Context mContext;

    public BaseTitleBarStyle(Context context) {
        mContext = context;
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    public abstract Drawable getBackground();

    public abstract Drawable getBackIcon();
}
