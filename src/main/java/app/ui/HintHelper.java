package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zennemex.merchant.widget.HintLayout;
import com.zenritia.coffecc.R;

/**
 * 提示布局需要的功能
 */
public final class HintHelper {
  /**
   * 隐藏图标
   */
  public static void hideHintLayout(HintView v) {
    // Does nothing when there is no hint layout or the hint is not showing.
    HintLayout hintLayout = v.getHintLayout();
    if (null != hintLayout) {
      if (hintLayout.isHintVisible()) {
        if (null != hintLayout.mContainer) {
          if (hintLayout.isHintVisible()) {
            // INVISIBLE, not GONE, so the container keeps its space in the layout.
            hintLayout.mContainer.setVisibility(View.INVISIBLE);
          }
        }
      }
    }
  }

  /**
   * 显示自定义的对应资源的动画资源
   *
   * @param rawId  raw 动画资源
   */
  public static void showAnimation(HintView ui, int rawId) {
    // Unlike hideHintLayout, there is no null check, so a missing hint layout throws here.
    HintLayout hintLayout = ui.getHintLayout();

    // 显示状态到
    hintLayout.inflateHint();

    // 设置动画
    hintLayout.setAnim(rawId);

    // Clears the text and click listener left by an earlier hint, so only the animation shows.
    hintLayout.setHint("");
    hintLayout.setOnClickListener(null);
  }
  /**
   * 显示自定义状态
   *  @param drawable  图片显示地址
   * @param resId     文字显示地址
   * @param listener  点击监听
   */
  public static void showHintRes(HintView ui, int drawable, int resId, View.OnClickListener listener) {
    // Resources are resolved through the hint layout's context, so it must not be null.
    Context context = ui.getHintLayout().getContext();
    ui.showHint(androidx.core.content.ContextCompat.getDrawable(context, drawable)
      , context.getString(resId), listener);
  }

  /**
   * 显示自定义状态
   *  @param drawable  图片显示地址
   * @param msg       文字显示内容
   * @param listener  点击监听
   */
  public static void showHint(HintView ui, Drawable drawable, CharSequence msg, View.OnClickListener listener) {
    HintLayout hintLayout = ui.getHintLayout();

    // 显示状态到
    hintLayout.inflateHint();

    // 设置显示图标
    hintLayout.setIcon(drawable);

    // 设置显示信息
    hintLayout.setHint(msg);

    // 设置点击监听
    hintLayout.setOnClickListener(listener);
  }

  /**
   * 显示空状态
   */
  public static void showEmpty(HintView ui) {
    // No listener is passed, so tapping the empty state does nothing.
    ui.showHintRes(R.drawable.hint_empty_ic, R.string.hint_layout_no_data, null);
  }


  /**
   * 显示加载中
   */
  public static void showLoading(HintView ui) {
    ui.showLoadingAnim(R.raw.loading);
  }

  public static void showContent(HintView ui) {
    hideHintLayout(ui);
  }


}
