/*
 * Rebuilds the hour and minute wheels of the delivery time picker when the day wheel changes. It
 * stores the chosen day in picker.selectedDay for the other listeners. The first day reuses
 * hourItems, with the minute wheel hidden because hour 0 is selected. Other days get a new
 * tomorrowHourItems list and a minute list from ToastUtils.getMinuteList, each shown through a new
 * ListWheelAdapter.
 */
package app.dialog;

import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import com.zenritia.coffecc.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 弹出时间选择器 - 天数滚轮滑动事件
 */
public class DayWheelListener implements OnItemSelectedListener {
    public final DeliveryTimeDialog picker;
    public final Calendar calendar;

    public DayWheelListener(final DeliveryTimeDialog picker, final Calendar calendar) {
        this.picker = picker;
        this.calendar = calendar;
    }

    @Override
    public void onItemSelected(int index) {
        picker.selectedDay = index;
        // Both wheels go back to their first position before new lists are installed.
        picker.hourWheel.setCurrentItem(0);
        picker.minuteWheel.setCurrentItem(0);
        if (index == 0) {
            picker.hourAdapter = null;
            // 移除分钟滚轮
            if (picker.hourWheel.getCurrentItem() == 0) {
                picker.minuteWheel.setVisibility(View.GONE);
            } else {
                picker.minuteWheel.setVisibility(View.VISIBLE);
            }

            // ListWheelAdapter is an inner class of the picker, hence the picker.new form.
            picker.hourAdapter = picker.new ListWheelAdapter(picker.hourItems);
            picker.hourWheel.setAdapter(picker.hourAdapter);

        } else {
            // The delay counts in whole hours (integer division: 90 min is 1). If the current hour
            // plus that passes 23, the early hours are dropped. E.g. 23 h with 120 min gives 25;
            // labels run from 1 to 23.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour + picker.deliveryDelayMinutes / 60 > 23) {
                picker.hourAdapter = null;

                picker.minuteWheel.setVisibility(View.VISIBLE);

                picker.tomorrowHourItems = new ArrayList<>();
                for (int i = (hour + (picker.deliveryDelayMinutes / 60) - 24); i < 24; i++) {
                    // Each label is the hour number followed by the localized hour suffix, which
                    // ConfirmClickListener strips again.
                    picker.tomorrowHourItems.add(i + picker.context.getString(R.string.hour));
                }

                picker.hourAdapter = picker.new ListWheelAdapter(picker.tomorrowHourItems);
                picker.hourWheel.setAdapter(picker.hourAdapter);
                picker.minuteAdapter = null;
                // The delay and the current minute shape this list, the same call
                // HourWheelListener makes for the first hour in this rollover case.
                picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context,
                        false,
                        picker.deliveryDelayMinutes,
                        calendar.get(Calendar.MINUTE));
                // minuteAdapter here holds the minute list, which is placed on minuteWheel below.
                picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
            } else {
                picker.hourAdapter = null;

                picker.minuteWheel.setVisibility(View.VISIBLE);

                picker.tomorrowHourItems = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    picker.tomorrowHourItems.add(i + 0 + picker.context.getString(R.string.hour));
                }

                picker.hourAdapter = picker.new ListWheelAdapter(picker.tomorrowHourItems);
                picker.hourWheel.setAdapter(picker.hourAdapter);

                picker.minuteAdapter = null;
                // The full minute list, the same call HourWheelListener makes for hours without
                // the delay limit.
                picker.timeItems = app.toast.ToastUtils.getMinuteList(picker.context, true, 0, 0);
                picker.minuteAdapter = picker.new ListWheelAdapter(picker.timeItems);
            }
            // Both non-first-day branches end here, installing the new minute list and showing the
            // wheel.
            picker.minuteWheel.setAdapter(picker.minuteAdapter);
            picker.minuteWheel.setVisibility(View.VISIBLE);
        }
    }
}
