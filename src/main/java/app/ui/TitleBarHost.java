package app.ui;

import android.view.ViewGroup;

import com.hjq.bar.TitleBar;

/**
 * 标题栏
 */
public interface TitleBarHost extends com.hjq.bar.OnTitleBarListener {
  /**
   * 返回标题栏 可能为空
   */
  TitleBar getTitleBar();

  /**
   * 在一个布局里面查找标题栏
   *
   * @param viewGroup 布局
   */
  TitleBar findTitleBar(ViewGroup viewGroup);

  CharSequence getTitle();

  /**
   * Sets the title bar's text, given as text or as a string resource id.
   */
  void setTitleBarTitle(CharSequence title);

  void setTitleBarTitle(int stringResId);

  default CharSequence getRightTitle() { return TitleBarHelper.getRightTitle(this); }

  default void setRightTitle(CharSequence title) {
    if (getTitleBar() != null) {
      getTitleBar().setRightTitle(title);
    }
  }
}
