package app.dialog;

import b.h.b.d_2;

/**
 *    desc   : 消息信息对话框点击事件监听
 */
public interface MessageDialogListener {

    /**
     * 点击确定时回调
     */
    void onConfirm(d_2 dialog);

    /**
     * 点击取消时回调
     */
    default void onCancel(d_2 dialog) {}
}
