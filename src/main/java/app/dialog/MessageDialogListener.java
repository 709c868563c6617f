package app.dialog;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 消息信息对话框点击事件监听
 */
public interface MessageDialogListener {

    /**
     * 点击确定时回调
     */
    void onConfirm(BaseDialog dialog);

    /**
     * 点击取消时回调
     */
    default void onCancel(BaseDialog dialog) {}
}
