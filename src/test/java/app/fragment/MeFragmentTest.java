/*
 * Drives the fifth page of the main screen's pager, the fragment with the user header, an
 * eight-row menu and four order shortcuts, after a user has been logged in through the shared test
 * base. Each test calls open first, which builds the main screen, takes the fragment from the
 * pager's adapter and lays out its menu list so that the rows exist as child views. tapMenu then
 * clicks one row and reads which screen was started. Logout is followed through the confirm dialog
 * to the server call, the cleared session and the login screen.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.common2.UserSession;
import app.model.ItemBean;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.LanguageActivity;
import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.me.ui.activity.MyCustomTasteActivity;
import com.zenritia.coffecc.me.ui.activity.MyOrderActivity;
import com.zenritia.coffecc.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** The me tab: header, menu, order shortcuts, my tastes, language, logout. */
public class MeFragmentTest extends AppTest {
    /**
     * Set by open; every test must call open before it touches these fields.
     */
    private MainActivity activity;
    private MeFragment me;

    /**
     * The session is stored before the main screen is built, because the header test expects the
     * nickname to be there once the fragment has loaded.
     */
    private void open() throws Exception {
        login("Ann");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        me = (MeFragment) ((com.hjq.base.BaseFragmentAdapter<?>) pager.getAdapter()).getItem(4);
        pager.setCurrentItem(4);
        // The adapter is set some time after the page is selected, so the test polls for it rather
        // than reading it at once.
        await(() -> me.menuAdapter != null);
        // Measuring with zero specs and laying out in a fixed 480 by 800 box makes the recycler
        // create its row views, so that getChildAt in tapMenu and in the logout test finds them.
        me.menuView.measure(0, 0);
        me.menuView.layout(0, 0, 480, 800);
    }

    /**
     * The position is a child index, not an adapter position, so it only works while the wanted
     * row has been laid out inside the 800-pixel box.
     */
    private String tapMenu(int position) {
        me.menuView.getChildAt(position).performClick();
        // If the click started nothing, getNextStartedActivity returns null and the test fails
        // with an exception rather than with an assertion.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheUsersNicknameAndAvatar() throws Exception {
        open();
        assertEquals("Ann", me.nameView.getText().toString());
        // The avatar check goes through the Glide request attached to the image view and only
        // needs the server's avatar path to appear in its description.
        assertTrue(new DrawableImageViewTarget(me.avatarView).getRequest().toString().contains(server.url() + "img/avatar.png"));
    }

    @Test
    public void menuHasEightEntries() throws Exception {
        open();
        assertEquals(8, me.menuAdapter.getItemCount());
        // Index 7 is the last of the eight entries.
        assertEquals("Log out", ((ItemBean) me.menuAdapter.getItem(7)).name);
    }

    @Test
    public void orderShortcutsOpenMyOrdersOnTheirTab() throws Exception {
        open();
        // The array order is the tab order: the shortcut at index n must open the order screen
        // with the extra "position" equal to n, and -1 shows up if the extra is missing.
        int[] ids = {R.id.ll_all_order, R.id.ll_wait_for_payment, R.id.ll_wait_for_pick_up, R.id.ll_wait_for_delivery};
        for (int tab = 0; tab < ids.length; tab++) {
            me.rootView.findViewById(ids[tab]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tab, intent.getIntExtra("position", -1));
        }
    }

    @Test
    public void menuOpensMyTastesAndLanguage() throws Exception {
        open();
        assertEquals(MyCustomTasteActivity.class.getName(), tapMenu(0));
        assertEquals(LanguageActivity.class.getName(), tapMenu(6));
    }

    @Test
    public void logoutTellsTheServerClearsTheSessionAndOpensLogin() throws Exception {
        open();
        // The token and the user id are read before the logout, because the logout clears the
        // session they come from.
        String token = (String) app.common2.PreferenceHelper.getInstance().get("token", "");
        String userId = String.valueOf(UserSession.getUserId());
        me.menuView.getChildAt(7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        // This waits for both the server call and the finishing screen, so the asserts after it
        // never race the reply.
        await(() -> server.last("foreign/user/loginOut") != null && activity.isFinishing());
        assertEquals(token, server.last("foreign/user/loginOut").header("token"));
        assertEquals(userId, server.last("foreign/user/loginOut").params().get("userId"));
        assertFalse(UserSession.isLoggedIn());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
