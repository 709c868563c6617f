/*
 * Tests the shared base activity through TitleActivity, a small subclass that reuses the language
 * screen's layout, so a title bar with a right button exists, and that records title and
 * right-button clicks. One test clicks the title, the right view and the left view of the bar. The
 * other calls onStart and onEnd as if two requests overlapped and checks that one wait dialog
 * stays up while any request is still open. It then shows a message dialog, hands a server reply
 * to onSucceed to see it toasted, and checks that destroying the screen closes the dialog.
 */
package com.zenritia.coffecc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.auth.BaseResponse;
import app.toast.ToastQueueHandler;
import app.toast.ToastUtils;

import com.hjq.bar.TitleBar;
import com.zenritia.coffecc.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The base screen: title bar clicks and the wait dialog shared by overlapping requests. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    public static class TitleActivity extends MyActivity {
        /**
         * Kept in click order, so the test can compare the whole sequence.
         */
        final List<String> clicks = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.activity_language;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onTitleClick(View titleBar) {
            clicks.add("title");
        }

        @Override
        public void onRightClick(View titleBar) {
            // The right title is included to prove the text comes from the bar's right view.
            clicks.add("right " + getRightTitle());
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void titleBarClicksReachTheActivity() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        TitleBar bar = activity.getTitleBar();
        assertEquals("Language", bar.getTitle().toString());
        bar.titleView.performClick();
        // Child 2 of the bar is the right view and child 0 the left view, the same indexes the
        // account tests use.
        bar.getChildAt(2).performClick();
        assertEquals(List.of("title", "right " + activity.getString(R.string.language_save)), activity.clicks);
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waitDialogIsSharedByOverlappingRequests() {
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        TitleActivity activity = controller.get();
        // Two starts with no end between them stand for two requests in flight.
        activity.onStart((Call) null);
        activity.onStart((Call) null);
        // The dialogs are counted only after 300 ms of looper time, so a delayed show has had time
        // to run.
        idle(300);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // One request is still open, so the first end must leave the dialog showing.
        activity.onEnd((Call) null);
        assertTrue(activity.mWaitDialog.isShowing());
        activity.onEnd((Call) null);
        assertFalse(activity.mWaitDialog.isShowing());

        activity.showMessageDialog("Signing in");
        idle(300);
        assertTrue(activity.mWaitDialog.isShowing());
        TextView message = activity.mWaitDialog.findViewById(R.id.tv_wait_message);
        assertEquals("Signing in", message.getText().toString());

        // a reply that the request's own callback hands on shows the server's message
        BaseResponse<Object> reply = new BaseResponse<>();
        reply.msg = "Saved";
        activity.onSucceed((Object) reply);
        assertTrue(((ToastQueueHandler) ToastUtils.queue).messageQueue.contains("Saved"));

        activity.showWaitDialog();
        // The dialog is kept before destroy so that it can still be checked after the screen is
        // gone.
        android.app.Dialog dialog = activity.mWaitDialog;
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
