package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zennemex.merchant.widget.HintLayout;

/**
 * 提示布局
 */
public interface HintView {

  /**
   * 返回提示布局
   */
  HintLayout getHintLayout();

  /**
   * 隐藏提示
   */
  void hideHint();

  /**
   * 隐藏加载
   */
  default void hideLoading() { HintHelper.hideHintLayout(this); }

  /**
   * HintHelper routes the empty and loading states through showHintRes and showLoadingAnim, not
   * through this method.
   */
  default void showContent() { HintHelper.hideHintLayout(this); }

  /**
   * 显示加载中
   */
  void showLoadingAnim(int rawId);

  default void showLoading() { HintHelper.showLoading(this); }

  /**
   * 显示自定义状态
   *
   * @param drawable 图片显示地址
   * @param msg      文字显示内容
   * @param listener 点击监听
   */
  default void showHint(Drawable drawable, CharSequence msg, View.OnClickListener listener) { HintHelper.showHint(this, drawable, msg, listener); }

  /**
   * 显示自定义状态
   *
   * @param drawable 图片显示地址
   * @param resId    文字显示地址
   * @param listener 点击监听
   */
  default void showHintRes(int drawable, int resId, View.OnClickListener listener) { HintHelper.showHintRes(this, drawable, resId, listener); }
}
