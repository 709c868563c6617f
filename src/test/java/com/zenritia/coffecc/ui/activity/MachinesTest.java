/*
 * Exercises the home and office machine screens and the office making screen against the test
 * server, reading results from views, adapters and recorded requests. post() calls the server
 * directly as the logged-in user, so tests can bind a machine or save tastes without going through
 * the UI, and loginBound writes the bound machine into the stored UserInfo so screens open already
 * bound. Binding by scan needs the camera permission granted on the application before the scan
 * tap starts CaptureActivity; scanned codes are then handed back as activity results. RecyclerView
 * rows only exist after a measure and layout, which row() forces before fetching a holder.
 * Time-driven polling is moved on by idling the main looper.
 */
package com.zenritia.coffecc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.toast.TextToast;
import app.toast.ToastUtils;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Home and office machines: binding by scan, tastes, goods, banner, delete, lock, member code; office making. */
public class MachinesTest extends AppTest {

    /** Sends a JSON request to the server as the logged-in user; returns the reply's data. */
    private JsonObject post(String path, String json) throws Exception {
        // The token comes from the same preference store the app reads, so requests act as whoever
        // login() last stored, falling back to an empty string.
        Request request = new Request.Builder().url(server.url() + path)
                .header("token", (String) PreferenceHelper.getInstance().get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        String text = new OkHttpClient().newCall(request).execute().body().string();
        // Only the reply's data object is returned; a reply without one gives null here.
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
    }

    /** Logs in with machine M2003 already bound as the session's home or company, and two saved tastes. */
    private void loginBound(String key) throws Exception {
        JsonObject user = login("ann");
        // Type 2 binds as home and 1 as company, following key; the binding reply's data is stored
        // under that key in the user JSON.
        user.add(key, post("foreign/equipment/binding", "{\"imie\":\"M2003\",\"type\":" + (key.equals("home") ? 2 : 1) + "}"));
        // Writing UserInfo back is what lets the screens opened afterwards find M2003 as the bound
        // machine.
        PreferenceHelper.getInstance().put("UserInfo", user.toString());
        // Two saved tastes, for goods 1 and 2, give the taste lists known rows: Morning first,
        // Light second.
        post("foreign/taste/saveOrUpdate", "{\"goodsId\":1,\"name\":\"Morning\",\"dosing\":[]}");
        post("foreign/taste/saveOrUpdate", "{\"goodsId\":2,\"name\":\"Light\",\"dosing\":[]}");
    }

    private static View row(RecyclerView list, int position) {
        // Without a measure and layout the list binds no holders and
        // findViewHolderForAdapterPosition returns null; width is fixed at 1000 and height left
        // unbounded so the rows get laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog() {
        // The latest dialog shown, which may already be dismissed or be a different one from the
        // dialog under test.
        return ShadowDialog.getLatestDialog();
    }

    private HomeDeviceActivity openHome() throws Exception {
        HomeDeviceActivity activity = Robolectric.buildActivity(HomeDeviceActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void homeBindsTheScannedMachineAfterTheCameraPermission() throws Exception {
        login("ann");
        HomeDeviceActivity activity = openHome();
        // With nothing bound yet, the unbound layout is the one showing.
        assertEquals(View.VISIBLE, activity.unBindView.getVisibility());

        // The permission is granted before the tap, so the scan starts at once with request code
        // 101.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.iv_scan_bind).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(101, scan.requestCode);

        // The scanned code M1001 goes to the binding request as a home machine, type 2.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "M1001"));
        await(() -> activity.bindView.getVisibility() == View.VISIBLE);
        assertEquals("2", server.last("foreign/equipment/binding").params().get("type"));
        assertEquals(View.GONE, activity.unBindView.getVisibility());
        assertNotNull(UserSession.getHomeDevice().image);
        settle();
        assertEquals(2, activity.statusAdapter.getItemCount());
        assertEquals("ann", activity.userName.getText().toString());

        // The office screen's result handler is called directly with the same request code,
        // skipping the scan screen.
        OfficeDeviceActivity office = Robolectric.buildActivity(OfficeDeviceActivity.class).setup().get();
        office.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "M1002"));
        await(() -> office.bindLayout.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(1, office.statusAdapter.getItemCount());
        // After a fresh login the session still reports M1001 as home and M1002 as office.
        login("ann");
        assertEquals("M1001", UserSession.getHomeDevice().imie);
        assertEquals("M1002", UserSession.getOfficeDevice().imie);
    }

    @Test
    public void homeBindFailureShowsATipThatClosesTheScreen() throws Exception {
        login("ann");
        HomeDeviceActivity activity = openHome();
        // The host is switched to a port with no listener so the binding request fails.
        System.setProperty("coffee.api.host", "http://127.0.0.1:1/");
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "nope"));
        // Waits for a dialog holding the custom OK button, since other dialogs may show first.
        await(() -> dialog() != null && dialog().findViewById(R.id.btn_dialog_custom_ok) != null);
        dialog().findViewById(R.id.btn_dialog_custom_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTastesGoodsAndBannerAndDeletesATaste() throws Exception {
        loginBound("home");
        HomeDeviceActivity activity = openHome();
        assertEquals(View.VISIBLE, activity.bindView.getVisibility());
        // Three goods rows and two banner pages come from the server's data for M2003.
        assertEquals(3, activity.statusAdapter.getItemCount());
        assertEquals(2, activity.bannerAdapter.getRealCount());
        assertEquals("Morning", ((TextView) row(activity.tasteList, 0).findViewById(R.id.tv_name)).getText().toString());
        row(activity.tasteList, 0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // A taste row passes its id and the bound machine's imie to the edit screen.
        assertEquals(activity.tasteAdapter.getItem(0).getId(), edit.getIntExtra("tasteId", 0));
        assertEquals("M2003", edit.getStringExtra("imie"));
        row(activity.statusList, 0).performClick();
        Intent custom = shadowOf(activity).getNextStartedActivity();
        // The first goods row opens customizing for goods 1 with pid L1.
        assertEquals(Arrays.asList(1, "L1"), Arrays.asList(custom.getIntExtra("goodsId", 0), custom.getStringExtra("pid")));

        // Delete asks first; only the confirm button sends it, and after the success hint the list
        // reloads without Morning.
        row(activity.tasteList, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(getString(R.string.confirm_deletion), ((TextView) dialog().findViewById(R.id.tv_message_message)).getText().toString());
        dialog().findViewById(R.id.tv_ui_confirm).performClick();
        await(() -> "Successfully deleted!".equals(hint()));
        settle();
        assertEquals(1, activity.tasteAdapter.getItemCount());
        assertEquals("Light", activity.tasteAdapter.getItem(0).name);
    }

    @Test
    public void homeLockDialogAsksAndCloses() throws Exception {
        loginBound("home");
        HomeDeviceActivity activity = openHome();
        activity.findViewById(R.id.iv_lock).performClick();
        // Kept in a local so the dismissal can be checked on this dialog after confirm.
        Dialog ask = dialog();
        assertEquals("Whether to lock the device?", ((TextView) ask.findViewById(R.id.dialog_title_tv)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        assertTrue(!ask.isShowing());
        // lockState turns true once the lock command, sent as a query with cmd #S5 and docking 01,
        // has gone through.
        await(() -> activity.lockState);
        Map<String, String> sent = server.last("foreign/equipment/query").params();
        assertEquals(Arrays.asList("M2003", "#S5", "01"), Arrays.asList(sent.get("imie"), sent.get("cmd"), sent.get("docking")));
        // Once locked, the same icon asks to unlock, so the dialog text follows lockState.
        activity.findViewById(R.id.iv_lock).performClick();
        assertEquals("Whether to unlock the device?", ((TextView) dialog().findViewById(R.id.dialog_title_tv)).getText().toString());
    }

    @Test
    public void homeGoodsHintShowsTheEmptyStateAndHidesWhenGoodsLoad() throws Exception {
        loginBound("home");
        HomeDeviceActivity activity = openHome();
        // Per the asserts, hideHint() puts the hint layout into its no-data state and
        // showContent() clears it.
        activity.hideHint();
        assertTrue(activity.hintLayout.isHintVisible());
        assertEquals(getString(R.string.hint_layout_no_data), activity.hintLayout.mHintView.getText().toString());
        activity.showContent();
        assertFalse(activity.hintLayout.isHintVisible());
        activity.hideHint();
        // refreshBindState loads the goods again, and a successful load takes the hint away.
        activity.refreshBindState();
        settle();
        assertFalse(activity.hintLayout.isHintVisible());
    }

    @Test
    public void homeGoodsListFailureShowsItsMessage() throws Exception {
        loginBound("home");
        JsonObject user = JsonParser.parseString((String) PreferenceHelper.getInstance().get("UserInfo", "")).getAsJsonObject();
        // The stored home machine's imie becomes M404, for which the goods list reply carries a
        // Not found message.
        user.getAsJsonObject("home").addProperty("imie", "M404");
        PreferenceHelper.getInstance().put("UserInfo", user.toString());
        openHome();
        // the reply may come after settle(); the toast queue shows it 200 ms later, so the clock moves on
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The current toast is read as a TextToast to reach its message view.
            return "Not found: imie=M404".equals(((TextToast) ToastUtils.currentToast).messageView.getText().toString());
        });
    }

    @Test
    public void memberInfoShowsAQrCode() throws Exception {
        loginBound("home");
        HomeDeviceActivity activity = openHome();
        // The member info row opens a dialog whose image view holds the generated QR code.
        activity.findViewById(R.id.ll_member_info).performClick();
        assertTrue(dialog().isShowing());
        assertNotNull(((ImageView) dialog().findViewById(R.id.dialog_member_code)).getDrawable());
    }

    @Test
    public void officeBindsByScanAndRefreshesItsTastesAfterAdding() throws Exception {
        login("ann");
        OfficeDeviceActivity activity = Robolectric.buildActivity(OfficeDeviceActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.ll_bind_device).performClick();
        // Without the camera permission the bind tap starts no scan.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.ll_bind_device).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "M2003"));
        await(() -> activity.bindLayout.getVisibility() == View.VISIBLE);
        settle();
        assertNotNull(UserSession.getOfficeDevice());
        assertEquals(3, activity.statusAdapter.getItemCount());
        assertEquals(0, activity.tasteAdapter.getItemCount());
        // The device photo's Glide request must point at machine3.png for this machine.
        assertTrue(new DrawableImageViewTarget(activity.devicePhoto).getRequest().toString().contains("img/machine3.png"));

        // Adding a taste opens CoffeeListActivity with type 1; the tastes are saved through post
        // meanwhile, and an empty OK result makes the office screen load them again.
        activity.findViewById(R.id.tv_add_taste).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoffeeListActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));
        post("foreign/taste/saveOrUpdate", "{\"goodsId\":2,\"name\":\"Office\",\"dosing\":[]}");
        post("foreign/taste/saveOrUpdate", "{\"goodsId\":1,\"name\":\"Desk\",\"dosing\":[]}");
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> activity.tasteAdapter.getItemCount() == 2);

        row(activity.tasteList, 0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficeCustomActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(activity.tasteAdapter.getItem(0).getId(), edit.getIntExtra("tasteId", 0));
        assertEquals("M2003", edit.getStringExtra("imie"));

        // Deleting the first row, Office, after confirming leaves only Desk.
        row(activity.tasteList, 0).findViewById(R.id.iv_delete).performClick();
        dialog().findViewById(R.id.tv_ui_confirm).performClick();
        await(() -> "Successfully deleted!".equals(hint()));
        settle();
        assertEquals(1, activity.tasteAdapter.getItemCount());
        assertEquals("Desk", activity.tasteAdapter.getItem(0).name);
    }

    @Test
    public void officeMakesEachGoodsAndReportsWhenAllAreMade() throws Exception {
        loginBound("company");
        ArrayList<MakeCoffeeBean.Goods> goods = new ArrayList<>();
        // Goods is an inner class, so each instance needs its own enclosing MakeCoffeeBean; only
        // the first goods gets a name.
        MakeCoffeeBean.Goods latte = new MakeCoffeeBean().new Goods();
        latte.setName("Latte");
        latte.setGoodsId(1);
        goods.add(latte);
        MakeCoffeeBean.Goods americano = new MakeCoffeeBean().new Goods();
        americano.setGoodsId(2);
        goods.add(americano);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeCoffeeMakeActivity.class)
                .putExtra("goodsList", goods).putExtra("type", 1);
        OfficeCoffeeMakeActivity activity = Robolectric.buildActivity(OfficeCoffeeMakeActivity.class, intent).setup().get();
        settle();
        // Opening looks up the company machine through getByType and shows its image with the
        // put-cup panel.
        assertNotNull(server.last("foreign/equipment/getByType"));
        assertTrue(new DrawableImageViewTarget(activity.deviceImage).getRequest().toString().contains("img/machine3.png"));
        assertEquals(View.VISIBLE, activity.putCupStatusLayout.getVisibility());

        // Start make sends goods 1 to the bound machine M2003 and switches to the making panel.
        activity.findViewById(R.id.btn_start_make).performClick();
        await(() -> activity.makingStatusLayout.getVisibility() == View.VISIBLE);
        Map<String, String> sent = server.last("foreign/order/make").params();
        assertEquals(Arrays.asList("M2003", "1"), Arrays.asList(sent.get("imie"), sent.get("goodsId")));

        // stopped: no more polls, the stopped panel shows; Remake starts again
        activity.findViewById(R.id.make_status_stop_iv).performClick();
        // Five seconds pass after stop; no makeStatus request at all shows polling never ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertNull(server.last("foreign/order/makeStatus"));
        assertEquals(View.VISIBLE, activity.stopStatusLayout.getVisibility());
        activity.findViewById(R.id.btn_remake).performClick();
        await(() -> activity.makingStatusLayout.getVisibility() == View.VISIBLE);

        // After remake, five seconds of polling finish goods 1 and the screen returns to the
        // put-cup panel for goods 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> activity.putCupStatusLayout.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_remake).performClick();
        await(() -> activity.makingStatusLayout.getVisibility() == View.VISIBLE);
        assertEquals("2", server.last("foreign/order/make").params().get("goodsId"));
        // Goods 2 finishing sets its status to 1 and, as the last, brings the all-made dialog;
        // confirming it ends the screen with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> activity.makeFinishStatusLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.goodsAdapter.getItem(1).getStatus());
        assertEquals(getString(R.string.all_coffee_has_been_made), ((TextView) dialog().findViewById(R.id.tv_message_message)).getText().toString());
        dialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
