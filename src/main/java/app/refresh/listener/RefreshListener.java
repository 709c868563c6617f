package app.refresh.listener;

import b.k.a.a.e.f;

/**
 * 刷新监听
 */
public interface RefreshListener extends EndListener, StateChangeListener {

  void onRefreshPull(b.k.a.a.e.e_2 refreshHeader, boolean isDragging);

  /**
   * Same pull event as above, plus the percent, offset, header height and extension height.
   */
  void onRefreshPullDetailed(b.k.a.a.e.e_2 refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

  void onLoadMoreScroll(f refreshFooter, int offset, int footerHeight);

  void onLoadMorePull(f refreshFooter, boolean isDragging);

  void onLoadMorePullDetailed(f refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);
}
