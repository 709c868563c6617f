/*
 * Checks three app.common2 pieces inside Robolectric's application: PreferenceHelper keeping typed
 * values, TaskScheduler repeating a tagged task on the main looper, and UserSession reading login
 * state, user, devices and the login screen from that store. Every test works on the
 * PreferenceHelper installed in setUp, so UserSession reads exactly what the test puts there.
 */
package app.common2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenritia.coffecc.me.ui.activity.LoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        // a fresh store: an instance left by an earlier test would still hold its session
        prefs = PreferenceHelper.instance = new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void preferencesKeepEachTypeUntilCleared() {
        prefs.put("i", 7);
        prefs.put("b", true);
        prefs.put("s", "text");
        prefs.put("f", 1.5f);
        prefs.put("l", 9L);
        assertEquals(7, prefs.get("i", 0));
        assertEquals(true, prefs.get("b", false));
        assertEquals("text", prefs.get("s", ""));
        assertEquals(1.5f, prefs.get("f", 0f));
        assertEquals(9L, prefs.get("l", 0L));
        // A default whose type is none of the five types stored above yields null, not the
        // default.
        assertNull(prefs.get("x", new Object()));
        prefs.clearAll();
        assertEquals("", prefs.get("s", ""));
    }

    @Test
    public void aRepeatingTaskStopsOnceItsTagIsCancelledEvenFromInside() {
        TaskScheduler scheduler = new TaskScheduler(new Handler(Looper.getMainLooper()));
        int[] runs = {0};
        // 1000 is the repeat interval. Ten simulated seconds would allow about ten runs, so a
        // count of exactly 2 shows that the cancel issued inside the second run stops the
        // repetition.
        scheduler.schedule("query_key", () -> {
            if (++runs[0] == 2) scheduler.cancel("query_key");
        }, 1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, runs[0]);
    }

    @Test
    public void sessionReadsTheStoredUser() {
        // With an empty store the session reports logged out, no user, id 0 and an empty token.
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.getUserInfo());
        assertEquals(0, UserSession.getUserId());
        assertEquals("", UserSession.getUserToken());
        prefs.put("LoginStatus", true);
        // The user is stored as JSON. Its nested home object supplies the home device, and with no
        // office entry getOfficeDevice returns null.
        prefs.put("UserInfo", "{\"name\":\"Ann\",\"home\":{\"image\":\"h.png\"}}");
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Ann", UserSession.getUserInfo().getName());
        assertEquals("h.png", UserSession.getHomeDevice().image);
        assertNull(UserSession.getOfficeDevice());

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The shadow records the started intent instead of launching it, so its target class can
        // be read back.
        UserSession.openLogin(activity);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
