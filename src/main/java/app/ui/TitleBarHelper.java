/*
 * Static helpers that TitleBarHost implementations delegate to. Each reads the bar through
 * getTitleBar, which may return null; then the setters skip their work and the getters return an
 * empty string. findTitleBar searches depth first through the children, recursing through the
 * host's own findTitleBar, and returns the first TitleBar found or null. The click handlers do
 * nothing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;

/**
 * 标题栏相关功能实现
 */
public final class TitleBarHelper {

  /**
   * 设置标题
   */
  public static void setTitle(TitleBarHost ui, CharSequence title) {
    if (null != ui.getTitleBar()) {
      TitleBar it = ui.getTitleBar();
      // The text is set on the title view directly, then the bar posts itself as its own Runnable
      // to run after this call.
      it.titleView.setText(title);
      it.post(it);
    }
  }

  /**
   * 设置标题
   */
  public static void setTitle(TitleBarHost ui, int title) {
    if (null != ui.getTitleBar()) {
      TitleBar it = ui.getTitleBar();
      it.setTitle(it.getResources().getString(title));
    }
  }

  /**
   * 从一个视图根源查找标题栏
   *
   * @param vg view
   */
  public static TitleBar findTitleBar(TitleBarHost ui, ViewGroup vg) {
    for (int i = 0; i < vg.getChildCount(); i++) {
      View child = vg.getChildAt(i);
      if (child instanceof TitleBar)
        return (TitleBar) child;

      if (child instanceof ViewGroup) {
        TitleBar result = ui.findTitleBar((ViewGroup) child);
        if (result != null)
          return result;
      }
    }
    return null;
  }

  /**
   * 左标题被点击
   */
  public static void onLeftClick(TitleBarHost ui, View v) {

  }

  /**
   * 右标题被点击
   */
  public static void onRightClick(TitleBarHost ui, View v) {

  }

  public static void onTitleClick(TitleBarHost ui, View v) {

  }

  /**
   * 标题栏右侧显示的标题
   */
  public static CharSequence getTitle(TitleBarHost ui) {
    return null == ui.getTitleBar() ? "" : ui.getTitleBar().getTitle();
  }

  public static CharSequence getRightTitle(TitleBarHost ui) {
    return null == ui.getTitleBar() ? "" : ui.getTitleBar().getRightTitle();
  }
}
