/*
 * Click handler for the delivery time picker's confirm button. It reads the three wheel positions
 * and builds the time text in a fresh resultBuffer. It then passes the chosen day label and that
 * text to the picker's listener and dismisses the picker.
 */
package app.dialog;

import android.view.View;

import com.zenritia.coffecc.R;

/**
 * 弹出时间选择器 - 确定按钮点击事件
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final DeliveryTimeDialog picker;

    public ConfirmClickListener(final DeliveryTimeDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        try {
            picker.resultBuffer = new StringBuffer();
            int day = picker.dayWheel.getCurrentItem();
            int hour = picker.hourWheel.getCurrentItem();
            int minute = picker.minuteWheel.getCurrentItem();
            // On the first day, hour position 0 gives the localized immediate-delivery text
            // instead of a clock time.
            if (picker.selectedDay == 0) {
                if (hour == 0) {
                    picker.resultBuffer.append(picker.getString(R.string.delivered_immediately));
                } else {
                    String hourString = picker.hourItems.get(hour);
                    // Without a minute list the click is ignored: the listener is not called and
                    // the picker stays open.
                    if (picker.timeItems == null) {
                        return;
                    }
                    String minString = picker.timeItems.get(minute);
                    // Unit suffixes are stripped from both labels: a label of 14 plus the hour
                    // suffix and 30 plus the minute suffix give 14:30.
                    hourString = hourString.replace(picker.getString(R.string.hour), "");
                    minString = minString.replace(picker.getString(R.string.min), "");
                    picker.resultBuffer.append(hourString + ":" + minString);
                }
            } else {
                // On other days the hour labels come from tomorrowHourItems, which DayWheelListener
                // fills with hour labels.
                String hourString = picker.tomorrowHourItems.get(hour);
                if (picker.timeItems == null) {
                    return;
                }
                String minString = picker.timeItems.get(minute);
                hourString = hourString.replace(picker.getString(R.string.hour), "");
                minString = minString.replace(picker.getString(R.string.min), "");
                picker.resultBuffer.append(hourString + ":" + minString);
            }

            if (picker.listener != null) {
                // The day label is taken from dayItems at the day wheel's position.
                picker.listener.onTimeSelected(picker.dayItems.get(day), picker.resultBuffer.toString());
            }
            //返回
            picker.dismiss();
        } catch (Exception e) {
            // An exception during the lookups is printed and swallowed, and the picker then stays
            // open.
            e.printStackTrace();
        }
    }
}
