package app.refresh.listener;

import b.k.a.a.e.i;

/**
 * 刷新开始监听
 */
public interface StartListener {

  /**
   * 开始刷新
   */
  void onRefreshStart(i refreshLayout);
}
