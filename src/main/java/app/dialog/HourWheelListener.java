/*
 * Refills the minute wheel of the delivery time picker when the hour wheel changes. It chooses
 * between a minute list limited by the delivery delay and the current minute, and a full list. The
 * choice depends on picker.selectedDay, set by DayWheelListener, and on whether the delay pushes
 * the current hour past 23.
 */
package app.dialog;

import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Calendar;

/**
 * 弹出时间选择器 - 小时滚轮滑动事件
 */
public class HourWheelListener implements OnItemSelectedListener {
    public final DeliveryTimeDialog picker;
    public final Calendar calendar;

    public HourWheelListener(final DeliveryTimeDialog picker, final Calendar calendar) {
        this.picker = picker;
        this.calendar = calendar;
    }

    @Override
    public void onItemSelected(int index) {
        if (picker.selectedDay == 0) {
            // On the first day, hour 0 is the immediate-delivery entry, so the minute wheel is
            // hidden and its list is left unchanged.
            if (index == 0) {
                picker.minuteWheel.setVisibility(View.GONE);
                return;
            } else if (index == 1) {
                picker.minuteAdapter = null;
                picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context,
                        false,
                        picker.deliveryDelayMinutes,
                        calendar.get(Calendar.MINUTE));
                picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
            } else {
                picker.minuteAdapter = null;
                picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context, true, 0, 0);
                picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
            }
        } else {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Same rollover test as in DayWheelListener: 23 h plus 120 min gives 25, over 23, so
            // position 0 gets the limited list and the rest get the full one.
            if (hour + picker.deliveryDelayMinutes / 60 > 23) {
                if (index == 0) {
                    picker.minuteAdapter = null;
                    picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context,
                            false,
                            picker.deliveryDelayMinutes,
                            calendar.get(Calendar.MINUTE));
                    picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
                } else {
                    picker.minuteAdapter = null;
                    picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context, true, 0, 0);
                    picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
                }
            } else {
                picker.minuteAdapter = null;
                picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context, true, 0, 0);
                picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
            }
        }


        // Every path except the hidden-wheel case ends here, installing and showing the new minute
        // list.
        picker.minuteWheel.setAdapter(picker.minuteAdapter);
        picker.minuteWheel.setVisibility(View.VISIBLE);
    }
}
