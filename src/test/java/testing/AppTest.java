/*
 * Before each test, starts a new request-recording server, points the app's host property at it,
 * and installs fresh preferences and a fresh toast queue. After each test, it waits for the app's
 * HTTP client to go idle before stopping the server. Helpers log a user in the way the app stores
 * a session, read the latest hint dialog's message, and wait for replies. `await` polls a
 * condition while running the main looper. `settle` runs it until no new request has arrived for a
 * full round.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.common2.PreferenceHelper;
import app.toast.ToastQueueHandler;
import app.toast.ToastUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zenritia.coffecc.R;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Base of the screen tests: the backend stand-in on 127.0.0.1, with the app's host setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server per test, so `requests` and `last` see only this test's calls.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Set before any screen of the test is built, so the app's requests go to this test's
        // port.
        System.setProperty("coffee.api.host", server.url());
        // Replaces the shared instance so a session stored by an earlier test is not seen.
        PreferenceHelper.instance = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // the toast queue is static: a message left scheduled by an earlier test would block later toasts
        ToastQueueHandler queue = new ToastQueueHandler();
        // Carries over the toast view in current use, so only the queued messages start empty.
        queue.toast = ToastUtils.currentToast;
        ToastUtils.queue = queue;
    }

    @After
    public void stopServer() throws InterruptedException {
        // replies still in flight would reach this test's screens during the next test
        Dispatcher calls = com.hjq.http.EasyConfig.getInstance().client.dispatcher();
        // `await` runs the main looper while waiting, so reply callbacks can finish. If calls
        // still run after 5 s, it throws and the server is not stopped.
        await(() -> calls.runningCallsCount() == 0);
        server.stop();
    }

    /** Logs a user in on the server and stores the session the way the login screen does. */
    protected JsonObject login(String name) throws Exception {
        Request request = new Request.Builder().url(server.url() + "foreign/user/login")
                .post(new FormBody.Builder().add("name", name).add("email", name + "@example.com").build()).build();
        String text = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // The same preference keys the app reads, so screens treat the user as logged in.
        prefs.put("token", data.get("token").getAsString());
        prefs.put("login_reference_token", data.get("refreshToken").getAsString());
        prefs.put("LoginStatus", true);
        prefs.put("UserInfo", data.toString());
        return data;
    }

    /** The text of the latest hint dialog shown, or null. */
    protected static String hint() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, skipping dialogs that have no hint message
        // view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(R.id.tv_hint_message);
            if (message != null) return message.getText().toString();
        }
        return null;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads), at most 5 s. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // Deadline in wall-clock time, because the replies come from real threads, not from looper
        // time.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // `idle` runs only tasks already due and does not move the looper's clock. Delayed
            // posts need `idleFor`.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 5 s");
            Thread.sleep(10);
        }
    }

    /** Lets pending requests finish: waits until the server has been quiet for a moment. */
    protected void settle() throws InterruptedException {
        // Starting at -1 forces at least one round. Each round sleeps 10 × 20 ms and moves looper
        // time by the same 200 ms, and the loop ends only when a round sees no new request. There
        // is no time limit while requests keep coming.
        int seen = -1;
        while (seen != server.requests.size()) {
            seen = server.requests.size();
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
    }
}
