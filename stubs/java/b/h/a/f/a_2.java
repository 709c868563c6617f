// Stand-in for the unserved TitleBar library (ITitleBarStyle base): bar background and back icon.
package b.h.a.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class a_2 {

    public final Context a_4;

    public a_2(Context context) {
        a_4 = context;
    }

    public Drawable a(int id) {
        return ContextCompat.getDrawable(a_4, id);
    }

    public abstract Drawable a();

    public abstract Drawable b();
}
