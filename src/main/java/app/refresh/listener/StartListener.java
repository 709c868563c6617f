/*
 * Adapts the library's OnRefreshListener: its onRefresh default forwards to onRefreshStart, so
 * implementers only write onRefreshStart.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 刷新开始监听
 */
public interface StartListener extends OnRefreshListener {

  /**
   * 开始刷新
   */
  void onRefreshStart(RefreshLayout refreshLayout);

  @Override
  default void onRefresh(RefreshLayout refreshLayout) {
    onRefreshStart(refreshLayout);
  }
}
