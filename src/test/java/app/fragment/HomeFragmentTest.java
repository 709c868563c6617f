/*
 * Tests the home tab of MainActivity, the fragment at adapter index 0, against the test server
 * from AppTest. open builds the activity and waits until both the goods list and the banner hold
 * server data, so later checks see a loaded screen. Taps go through the fragment's root view.
 * Results are read from the requests the server saw, the fragment's views, the shown dialog or
 * toast, and the intents Robolectric records instead of launching. A test logs in either before
 * open, or after it and then pauses and resumes so the header is read again.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;
import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;
import com.zenritia.coffecc.ui.activity.MainActivity;
import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;
import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;
import com.zenritia.coffecc.ui.activity.StoreOrAddressListActivity;

import app.toast.TextToast;
import app.toast.ToastUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** The home tab: banner, goods, stores, login header, member code, entries, machines, scan. */
public class HomeFragmentTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    private HomeFragment open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        home = (HomeFragment) ((com.hjq.base.BaseFragmentAdapter<?>) ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter()).getItem(0);
        // The two loads are asynchronous and independent, so the wait covers both the goods
        // adapter and the banner's real slide count.
        await(() -> home.statusAdapter != null && home.statusAdapter.getItemCount() > 0 && home.bannerView.getRealCount() > 0);
        return home;
    }

    private Intent click(int id) {
        home.rootView.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest tap started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bannerShowsTheSlides() throws Exception {
        open();
        assertEquals(2, home.bannerView.getRealCount());
        // Slide images are fetched from the test server, so a request for the first slide shows an
        // image load began.
        await(() -> server.last("img/slide1.png") != null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsGridShowsEachGoodsNameAndPriceAndTheWaitDialogCloses() throws Exception {
        open();
        // After settle, three goods are expected and the activity's loading count must be back to
        // 0, meaning the wait dialog has closed.
        settle();
        assertEquals(3, home.statusAdapter.getItemCount());
        assertEquals(0, activity.mLoadingCount);
        // Forcing measure and layout makes the grid bind its first rows so their texts can be
        // read.
        home.statusRecyclerView.measure(0, 0);
        home.statusRecyclerView.layout(0, 0, 480, 800);
        View latte = home.statusRecyclerView.getChildAt(0), americano = home.statusRecyclerView.getChildAt(1);
        assertEquals("Latte", text(latte, R.id.tv_name));
        assertEquals("$:3.5", text(latte, R.id.tv_price));
        assertEquals("Americano", text(americano, R.id.tv_name));
        assertEquals("$:2.5", text(americano, R.id.tv_price));
    }

    @Test
    public void storesArePrefetched() throws Exception {
        open();
        // Opening the tab alone must request the store address list.
        await(() -> server.last("foreign/store/store/address") != null);
    }

    @Test
    public void loginHeaderFollowsTheSession() throws Exception {
        open();
        assertEquals(View.VISIBLE, home.unLoginLayout.getVisibility());
        assertEquals(View.GONE, home.loginLayout.getVisibility());
        login("Ann");
        // The header reflects the session only after a resume, so the test cycles pause and resume
        // before checking the swapped layouts.
        controller.pause().resume();
        assertEquals(View.GONE, home.unLoginLayout.getVisibility());
        assertEquals(View.VISIBLE, home.loginLayout.getVisibility());
        assertEquals("Ann", home.userNameView.getText().toString());
        // A fresh target on the photo view reads back the request Glide attached to that view, and
        // its description must contain the avatar URL on the test server.
        assertTrue(new DrawableImageViewTarget(home.userPhotoView).getRequest().toString().contains(server.url() + "img/avatar.png"));
    }

    @Test
    public void memberCodeDialogShowsAQrCodeAndCloses() throws Exception {
        // Logging in before open means the header shows the member entry from the start.
        login("Ann");
        open();
        click(R.id.ll_member_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's image must hold a drawable, the QR code, before the close view dismisses
        // the dialog.
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_member_code)).getDrawable());
        dialog.findViewById(R.id.dialog_close_view).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void entriesOpenTheStoreListOnTheirTab() throws Exception {
        open();
        int[] ids = {R.id.ll_self_collection, R.id.ll_takeaway, R.id.iv_self_help};
        // Each entry opens the store list; the position extra is the entry's index, 0 to 2, and
        // the activity extra names the home tab as the caller.
        for (int tab = 0; tab < ids.length; tab++) {
            Intent intent = click(ids[tab]);
            assertEquals(StoreOrAddressListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tab, intent.getIntExtra("position", -1));
            assertEquals("HomeFragment", intent.getStringExtra("activity"));
        }
    }

    @Test
    public void machineButtonsNeedALogin() throws Exception {
        open();
        // Without a session the device tile opens the login screen. Once logged in, the same tile
        // opens the home machine with no resume, so the session is checked at tap time.
        assertEquals(LoginActivity.class.getName(), click(R.id.rl_hrome_device).getComponent().getClassName());
        login("Ann");
        assertEquals(HomeDeviceActivity.class.getName(), click(R.id.rl_hrome_device).getComponent().getClassName());
        assertEquals(OfficeDeviceActivity.class.getName(), click(R.id.rl_office_device).getComponent().getClassName());
    }

    @Test
    public void goodsTapOpensTheGoodsDetail() throws Exception {
        open();
        home.statusRecyclerView.measure(0, 0);
        home.statusRecyclerView.layout(0, 0, 480, 800);
        home.statusRecyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The second row's tap carries goodsId 2.
        assertEquals(2, intent.getIntExtra("goodsId", -1));
    }

    @Test
    public void scanDeniedWarnsAndOpensTheAppSettings() throws Exception {
        open();
        home.rootView.findViewById(R.id.ll_bind_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request is recorded as an activity started for result; answering it with
        // the platform's names and results extras feeds the denial back.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
        // A denial opens the app's settings page, and after 300 ms of looper time the
        // permission-failed toast shows.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.common_permission_fail),
                ((TextToast) ToastUtils.currentToast).messageView.getText().toString());
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScannedMachine() throws Exception {
        open();
        home.rootView.findViewById(R.id.ll_bind_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());
        // Granting in the shadow application first makes later permission checks agree with the
        // granted result sent next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner returns its text under SCAN_RESULT; that text becomes the imie extra of the
        // pickup screen, which opens with pickupWay 2.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "M1001"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickupMethodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("M1001", intent.getStringExtra("imie"));
        assertEquals(2, intent.getIntExtra("pickupWay", -1));
    }
}
