// Stand-in for the unserved TitleBar library (OnTitleBarListener): left, title and right clicks.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    default void onLeftClick(View v) { }
    default void onTitleClick(View v) { }
    default void onRightClick(View v) { }
}
