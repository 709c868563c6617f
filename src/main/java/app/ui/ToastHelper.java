package app.ui;

import app.toast.ToastUtils;

/**
 * 显示一个toast
 */
public final class ToastHelper {
  /**
   * 显示一条消息，该消息来自资源文件
   *
   * @param msgRes 资源文件中的消息
   */
  public static void showToast(MessageView v, int msgRes){
    // Resource ids go through ToastUtils.showResource, and plain text goes through ToastUtils.show below.
    ToastUtils.showResource(msgRes);
  }

  /**
   * 显示一条消息
   *
   * @param msg 这条消息
   */
  public static void showToast(MessageView v, CharSequence msg){
    ToastUtils.show(msg);
  }
}
