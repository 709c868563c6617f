// Stand-in for the unserved TitleBar library (OnTitleBarListener): left, title and right clicks.
package b.h.a;

import android.view.View;

public interface b_2 {
    default void onLeftClick(View v) { }
    default void onTitleClick(View v) { }
    default void a(View v) { onTitleClick(v); }
    default void onRightClick(View v) { }
}
