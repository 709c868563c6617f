package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新结束监听
 */
public interface EndListener extends StartListener {

  /**
   * 刷新结束时
   */
  void onRefreshEnd(RefreshLayout refreshLayout);
}
