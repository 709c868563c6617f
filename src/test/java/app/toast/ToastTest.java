/*
 * Checks the toast queue: ToastUtils.show feeds ToastQueueHandler, which keeps at most three
 * pending texts and shows them one at a time on the main looper, first through a TextToast and
 * then through a WindowToast that adds its view to the current activity's window. setUp resets
 * ToastUtils' static checker, queue and toast before each test, because those fields are shared
 * across tests. Time is moved on with idleFor, so display lengths can be pinned between two
 * checkpoints.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {

    private Application app;
    private ToastQueueHandler handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These are static fields, so without this reset a toast or queue left over from an
        // earlier test would still be showing.
        ToastUtils.currentToast = null;
        ToastUtils.textChecker = new ToastTextChecker();
        ToastUtils.queue = handler = new ToastQueueHandler();
        TextToast toast = new TextToast(app);
        toast.setView(new TextView(app));
        ToastUtils.setToast(toast);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads whatever toast is current at that moment, so it reflects the queue's progress and not
     * the last call to show.
     */
    private CharSequence shown() {
        return ((TextToast) ToastUtils.currentToast).messageView.getText();
    }

    @Test
    public void queueDropsDuplicatesAndEmptyTextAndKeepsThreeSlots() {
        ToastUtils.show("one");
        ToastUtils.show("one");
        ToastUtils.show("");
        // The repeated "one" and the empty text are both dropped, leaving one entry.
        assertEquals(1, handler.messageQueue.size());
        ToastUtils.show("two");
        ToastUtils.show("three");
        ToastUtils.show("four");
        // The fourth distinct text pushes out the oldest, "one", so the queue keeps the three most
        // recent.
        assertEquals("[two, three, four]", handler.messageQueue.toString());
    }

    @Test
    public void queueShowsEachMessageForItsTimeThenStops() {
        ToastUtils.show("short");
        ToastUtils.show("a message longer than twenty characters");
        // Trace: the 5-character text is up at 200 ms and still up at 2300 ms. The text of more
        // than twenty characters replaces it by 2400 ms, is still queued at 6000 ms and is gone by
        // 6100 ms, so longer texts stay up longer.
        idle(200);
        assertEquals("short", shown());
        idle(2100);
        assertEquals("short", shown());
        idle(100);
        assertEquals("a message longer than twenty characters", shown());
        idle(3600);
        assertEquals(1, handler.messageQueue.size());
        idle(100);
        assertTrue(handler.messageQueue.isEmpty());
        assertFalse(handler.scheduled);

        ToastUtils.show("again");
        // As the asserts show, message code 3 empties the queue and leaves nothing scheduled, even
        // while a text is pending.
        handler.sendEmptyMessage(3);
        idle(10);
        assertTrue(handler.messageQueue.isEmpty());
        assertFalse(handler.scheduled);
    }

    @Test
    public void windowToastShowsInTheActivityForAsLongAsTheQueueHoldsItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowToast toast = new WindowToast(app);
        toast.setView(new TextView(app));
        // The current activity is set directly, so the window toast has a window to attach to
        // without going through activity lifecycle callbacks.
        toast.remover.lifecycleCallbacks.currentActivity = activity;
        ToastUtils.setToast(toast);
        ToastUtils.show("hello");
        ToastUtils.show("a message longer than twenty characters");
        idle(200);
        assertTrue(toast.remover.showing);
        assertNotNull(toast.getView().getParent());
        // By 2200 ms the short text's view has been taken off the window; the long text is up by
        // 2500 ms, still attached at 5500 ms and detached by 5900 ms.
        idle(2000);
        assertFalse(toast.remover.showing);
        assertNull(toast.getView().getParent());
        idle(300);
        assertEquals("a message longer than twenty characters", shown());
        idle(3000);
        assertNotNull(toast.getView().getParent());
        idle(400);
        assertNull(toast.getView().getParent());

        toast.show();
        // Pausing the activity detaches the view at once, without waiting for the queue.
        toast.remover.lifecycleCallbacks.onActivityPaused(activity);
        assertNull(toast.getView().getParent());
    }
}
