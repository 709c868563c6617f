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
   * setTitle3 takes text, and setTitle2 takes a string resource id.
   */
  void setTitle3(CharSequence title);

  void setTitle2(int stringResId);

  default CharSequence getRightTitle() { return TitleBarHelper.getRightTitle2(this); }

  default void setRightTitle(CharSequence title) {
    if (getTitleBar() != null) {
      getTitleBar().setRightTitle(title);
    }
  }
}
