/*
 * Callback taking a refresh layout together with its old and new RefreshState.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface StateChangeListener {

  /**
   * 当刷新状态改变时
   */
  void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
