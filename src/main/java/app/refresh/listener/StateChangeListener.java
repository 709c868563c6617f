package app.refresh.listener;

import b.k.a.a.e.i;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Receives both the previous and the new state on every change.
 */
public interface StateChangeListener {

  /**
   * 当刷新状态改变时
   */
  void onStateChanged(i refreshLayout, RefreshState oldState, RefreshState newState);
}
