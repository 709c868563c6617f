/*
 * Drives each dialog on a Robolectric AppCompatActivity and checks what it shows, when it closes
 * and what reaches its callback. MessageDialog and HintDialog are built with chained setters, and
 * show() returns the BaseDialog under test; idleFor advances the main looper past the hint's timer
 * and the album's delayed callback. DeliveryTimeDialog is a fragment: showPicker adds it and idles
 * so its views exist, the wheel listeners get a fixed Calendar so the offered times do not follow
 * the real clock, and confirm sends the picked day and time into the picked list.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;

import com.zenritia.coffecc.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** Dialog jobs: confirm dialog, self-closing hint dialog, delivery-time picker. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text inside a shown dialog; an id absent from the dialog's layout makes
     * findViewById return null and this cast-and-read fail.
     */
    private static String text(BaseDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void messageDialogShowsTextAndButtonsReachTheListener() {
        List<String> calls = new ArrayList<>();
        MessageDialogListener listener = new MessageDialogListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // Records whether the dialog is still showing when the callback runs, which tells
                // whether it was dismissed before the listener was called.
                calls.add("confirm " + dialog.isShowing());
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                calls.add("cancel " + dialog.isShowing());
            }
        };
        BaseDialog dialog = new MessageDialog(activity).setTitle("Tip").setMessage("Log out?")
                .setConfirmText("OK").setCancelText("No").setListener(listener).show();
        assertTrue(dialog.isShowing());
        assertEquals("Tip", text(dialog, R.id.tv_ui_title));
        assertEquals("Log out?", text(dialog, R.id.tv_message_message));
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertFalse(dialog.isShowing());

        // The cancel path is checked on a second dialog built with only a message, so its buttons
        // keep their default texts.
        BaseDialog second = new MessageDialog(activity).setMessage("Delete?").setListener(listener).show();
        second.findViewById(R.id.tv_ui_cancel).performClick();
        assertEquals(List.of("confirm false", "cancel false"), calls);

        MessageDialog stays = new MessageDialog(activity).setMessage("Stay").setListener(listener);
        // With cancelable off, confirm still reaches the listener but the dialog stays open, which
        // is why the third recorded call is "confirm true".
        stays.cancelable = false;
        stays.show().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(stays.mDialog.isShowing());
        assertEquals("confirm true", calls.get(2));
    }

    @Test
    public void hintDialogClosesItselfAfterTwoSeconds() {
        BaseDialog dialog = new HintDialog(activity).setIcon(R.drawable.finish_ic).setMessage("Successfully deleted!").show();
        assertEquals("Successfully deleted!", text(dialog, R.id.tv_hint_message));
        // At 1900 ms it is still open; after 200 ms more, 2100 in total, it must be gone, which
        // pins the auto close to about two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> picked = new ArrayList<>();

    private DeliveryTimeDialog showPicker(int delayMinutes) {
        DeliveryTimeDialog picker = new DeliveryTimeDialog(activity, delayMinutes,
                (date, time) -> picked.add(date + " " + time));
        // Idling lets the fragment transaction commit and the dialog create its views before the
        // test reads its fields.
        picker.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static Calendar at(int hour, int minute) {
        // Keeps today's date and the current seconds and fixes only the hour and minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    private static void confirm(DeliveryTimeDialog picker) {
        // Idling after the click lets the dismissal run, so isAdded can be checked afterward.
        picker.contentView.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliveryPickerOffersTodayTomorrowAndTheImmediateEntry() {
        DeliveryTimeDialog picker = showPicker(30);
        // With the first hour entry selected the minute wheel is hidden, and confirming sends the
        // immediate entry for today.
        assertEquals(List.of("Today", "Tomorrow"), picker.dayItems);
        assertEquals("Deliver immediately", picker.hourItems.get(0));
        assertEquals(View.GONE, picker.minuteWheel.getVisibility());
        confirm(picker);
        assertEquals(List.of("Today Deliver immediately"), picked);
        assertFalse(picker.isAdded());
    }

    @Test
    public void deliveryPickerBuildsFiveMinuteStepsAndConfirmsTomorrow() {
        DeliveryTimeDialog picker = showPicker(30);
        // 14:37 plus the 30 minute delay is 15:07, and the expected minute list starts at the next
        // five-minute mark, 10min, then 15min.
        new HourWheelListener(picker, at(14, 37)).onItemSelected(1);
        assertEquals(View.VISIBLE, picker.minuteWheel.getVisibility());
        assertEquals("10min", picker.timeItems.get(0));
        assertEquals("15min", picker.timeItems.get(1));

        picker.dayWheel.setCurrentItem(1);
        // For tomorrow the whole day is offered, 24 hours and 12 five-minute entries, so hour
        // index 15 with minute index 3 (0, 5, 10, 15) gives 15:15.
        new DayWheelListener(picker, at(14, 37)).onItemSelected(1);
        assertEquals(24, picker.tomorrowHourItems.size());
        assertEquals(12, picker.timeItems.size());
        picker.hourWheel.setCurrentItem(15);
        picker.minuteWheel.setCurrentItem(3);
        confirm(picker);
        assertEquals(List.of("Tomorrow 15:15"), picked);
    }

    @Test
    public void deliveryPickerClosesWhenTheSystemRestoresIt() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        showPicker(30);
        // recreate destroys and restores the activity; the restored picker is expected to dismiss
        // itself, leaving no fragment behind.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void deliveryPickerStartsTheHoursAtMidnightWhenTheDelayCrossesIt() {
        DeliveryTimeDialog picker = showPicker(90);
        // 23:40 plus 90 minutes is 01:10 on the next day, yet tomorrow's hours are expected to run
        // from 0h to 23h with minutes starting at 10min.
        new DayWheelListener(picker, at(23, 40)).onItemSelected(1);
        assertEquals("0h", picker.tomorrowHourItems.get(0));
        assertEquals("23h", picker.tomorrowHourItems.get(picker.tomorrowHourItems.size() - 1));
        assertEquals("10min", picker.timeItems.get(0));
    }

    @Test
    public void albumDialogReportsTheTappedAlbumAndCloses() {
        AlbumDialog album = new AlbumDialog(activity);
        List<AlbumItem> items = new ArrayList<>();
        items.add(new AlbumItem(null, "Camera", "3", true));
        items.add(new AlbumItem(null, "Screenshots", "5", false));
        album.setData(items);
        List<String> chosen = new ArrayList<>();
        album.listener = (dialog, position, item) -> chosen.add(position + " " + item.name);
        BaseDialog dialog = album.show();
        // Clicking position 1 moves the check from the first item to the second at once; the
        // listener call and the close follow within 300 ms of looper time.
        album.onItemClick(album.recyclerView, null, 1);
        assertFalse(items.get(0).checked);
        assertTrue(items.get(1).checked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("1 Screenshots"), chosen);
        assertFalse(dialog.isShowing());
    }
}
