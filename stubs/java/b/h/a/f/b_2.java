// Stand-in for the unserved TitleBar library (TitleBarLightStyle): white bar with a dark back arrow.
package b.h.a.f;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class b_2 extends a_2 {

    public b_2(Context context) {
        super(context);
    }

    @Override
    public Drawable a() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Drawable b() {
        return a(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }
}
