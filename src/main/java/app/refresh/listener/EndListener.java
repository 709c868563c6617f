package app.refresh.listener;

import b.k.a.a.e.i;

/**
 * 刷新结束监听
 */
public interface EndListener extends StartListener {

  /**
   * 刷新结束时
   */
  void onRefreshEnd(i refreshLayout);
}
