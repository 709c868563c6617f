/*
 * Bottom-sheet dialog for choosing a delivery day and hour on three wheels. onViewCreated binds
 * the wheels from contentView and fills the day wheel with today and tomorrow. It fills the hour
 * wheel with an immediate option followed by hours worked out from the current time plus
 * deliveryDelayMinutes. It then passes the dialog and one Calendar snapshot to the wheel
 * listeners, and the dialog to the cancel and confirm click listeners. It needs the three-argument
 * constructor, because a dialog built through the empty one dismisses itself in onCreate.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.zenritia.coffecc.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeliveryTimeDialog extends BottomDialogFragment {

    public WheelView minuteWheel = null;
    public WheelView hourWheel = null;
    public WheelView dayWheel = null;

    // 小时选项列表，分钟选项列表
    public List<String> hourItems = null;
    public List<String> tomorrowHourItems = null;
    // 天数选择列表
    public List<String> dayItems = null;

    public List<String> timeItems = null;

    public int selectedDay = 0;

    public StringBuffer resultBuffer = null;

    // 小时列表的适配器
    public ListWheelAdapter hourAdapter = null;
    public ListWheelAdapter minuteAdapter = null;

    // 延迟时间 （这里默认时间是0）
    public int deliveryDelayMinutes = 0;

    public Context context;
    public OnTimeSelectedListener listener;

    /**
     * Fragment recreation needs a public no-argument constructor; this one leaves context and
     * listener null.
     */
    public DeliveryTimeDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (e.g. after a rotation) it has no context or listener: it closes.
        if (listener == null) dismiss();
    }

    /**
     * context supplies the strings and deliveryDelayMinutes pushes the first offered hour later;
     * both are read in onViewCreated.
     */
    public DeliveryTimeDialog(Context context, int deliveryDelayMinutes, OnTimeSelectedListener listener) {
        this.context = context;
        this.deliveryDelayMinutes = deliveryDelayMinutes;
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dayWheel = contentView.findViewById(R.id.wheelView);
        hourWheel = contentView.findViewById(R.id.wheelView_1);
        minuteWheel = contentView.findViewById(R.id.wheelView_2);
        // 去掉中间间隔的线
        dayWheel.setDividerColor(Color.WHITE);
        hourWheel.setDividerColor(Color.WHITE);
        minuteWheel.setDividerColor(Color.WHITE);
        // 设置是否循环播放
        dayWheel.setCyclic(false);
        hourWheel.setCyclic(false);
        minuteWheel.setCyclic(false);

        // 初始化数据
        dayItems = initDayData(context);
        dayWheel.setAdapter(new ListWheelAdapter(dayItems));

        // 初始化时间数据
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY); //24小时
        int currentMinute = calendar.get(Calendar.MINUTE);
        hourItems = initHoursData(context, currentHour, currentMinute, deliveryDelayMinutes);
        hourAdapter = new ListWheelAdapter(hourItems);
        hourWheel.setAdapter(hourAdapter);

        // 设置滚轮的滚动事件监听
        dayWheel.setOnItemSelectedListener(new DayWheelListener(this, calendar));
        hourWheel.setOnItemSelectedListener(new HourWheelListener(this, calendar));

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));

        contentView.findViewById(R.id.tv_finish).setOnClickListener(new ConfirmClickListener(this));

    }

    /**
     * 初始化日
     */
    private List<String> initDayData(Context context) {
        List<String> result = new ArrayList<>();
        result.add(context.getString(R.string.today));
        result.add(context.getString(R.string.tomorrow));
        return result;
    }

    /**
     * 初始化时间
     */
    private List<String> initHoursData(Context context, int currentHour, int currentMinute, int deliveryDelay) {

        // Index 0 always holds the immediate-delivery label, and hour labels follow it.
        List<String> result = new ArrayList<>();
        int beginHour = currentHour;
        // 现在时间向上取整
        if (currentMinute % 10 != 0) {
            currentMinute += 5;
        }
        // 现在时刻的偏移时间
        int startMinute = currentMinute + deliveryDelay;

        // Whole hours carried by the adjusted minute plus the delay. Example: 14:23 with delay 40
        // gives 28 + 40 = 68, so the offset is 1 and the labels run from 15 to 23.
        int offsetHour = startMinute / 60;
        result.add(context.getString(R.string.delivered_immediately));
        // The bound keeps i + offsetHour at most 23. At 23:50 with delay 15 the offset is 1 and
        // the loop adds nothing, which leaves only the immediate option.
        for (int i = beginHour; i < 24 - offsetHour; i++) {
            result.add((i + offsetHour) + context.getString(R.string.hour));
        }
        return result;
    }

    /**
     * 时间设置监听
     */
    public interface OnTimeSelectedListener {
        public void onTimeSelected(String date, String time);
    }


    /**
     * DeliveryTimeDialog的列表适配器
     */
    public class ListWheelAdapter implements com.contrarywind.adapter.WheelAdapter<String> {
        // 条目
        public List<String> items;

        /**
         * Keeps the given list itself, so later changes to that list show in the wheel.
         */
        public ListWheelAdapter(List<String> items) {
            this.items = items;
        }

        // 条目数量
        @Override
        public int getItemsCount() {
            return items.size();
        }

        // 指定位置的条目
        @Override
        public Object getItem(int index) {
            // index must lie between 0 and size minus 1, since List.get throws otherwise.
            return items.get(index);
        }
    }
}
