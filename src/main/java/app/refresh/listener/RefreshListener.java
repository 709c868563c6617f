/*
 * Gathers the refresh callbacks in one type: refresh start and end, state changes, and header and
 * footer pull progress. The detailed variants add drag percent, offset and the header or footer
 * heights.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 刷新监听
 */
public interface RefreshListener extends EndListener, StateChangeListener {

  void onRefreshPull(RefreshHeader refreshHeader, boolean isDragging);

  void onRefreshPullDetailed(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

  void onLoadMoreScroll(RefreshFooter refreshFooter, int offset, int footerHeight);

  void onLoadMorePull(RefreshFooter refreshFooter, boolean isDragging);

  void onLoadMorePullDetailed(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);
}
