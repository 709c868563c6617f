/*
 * Reports messages as text or a string resource id; the showToast, toast and showMessage defaults
 * all forward to setMessage or setMessageRes, so implementers supply only those two.
 */
package app.ui;

/**
 * 一个可汇报的视图
 */
public interface MessageView {
  /**
   * 显示一条消息，该消息来自资源文件
   *
   * @param msgRes 资源文件中的消息
   */
  void setMessageRes(int msgRes);

  /**
   * 显示一条消息
   *
   * @param msg 这条消息
   */
  void setMessage(CharSequence msg);

  default void showToast(int msgRes) { setMessageRes(msgRes); }

  default void showToast(CharSequence msg) { setMessage(msg); }

  default void toast(CharSequence msg) { setMessage(msg); }

  default void showMessage(CharSequence msg) { setMessage(msg); }
}
