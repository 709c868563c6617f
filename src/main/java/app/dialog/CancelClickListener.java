/*
 * Click handler for the delivery time picker's cancel button; it only dismisses the picker it was
 * given and does not notify the selection listener.
 */
package app.dialog;

import android.view.View;

/**
 * 弹出时间选择器 - 取消按钮点击事件
 */
public class CancelClickListener implements View.OnClickListener {
    public final DeliveryTimeDialog picker;

    public CancelClickListener(final DeliveryTimeDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        //返回
        picker.dismiss();
    }
}
