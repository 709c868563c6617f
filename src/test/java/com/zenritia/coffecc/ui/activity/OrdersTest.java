/*
 * Walks order screens through their states on the test server: take-away and vending order
 * details, the coffee making screen and the my-orders tabs. Orders are saved straight to the
 * server by order() before a screen opens, and launch() aligns Robolectric's wall clock with the
 * host's time before building the screen. Countdowns, detail polling and making-status polling run
 * on delayed main-looper posts, which tick() moves on, while settle() and await() from AppTest
 * wait for network replies. Dialog checks scan the view tree of every showing dialog by text
 * through find().
 */
package com.zenritia.coffecc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.list.OrderListFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.MyOrderActivity;

import java.time.Duration;
import java.util.List;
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

/** Orders: take-away and vending order details, coffee making and my orders against the stand-in server. */
public class OrdersTest extends AppTest {

    @Test
    public void takeAwayOrderLoadsPollsCancelsAndPays() throws Exception {
        // An order of goods 1 and 2 at store 1, plus a second order at store 3, so the screen must
        // show the right one.
        int id = order(1, 1, 2);
        order(3, 2);
        SelfCollectionOrderDetailActivity a = launch(SelfCollectionOrderDetailActivity.class, new Intent().putExtra("orderId", id));
        await(() -> a.orderInfo != null);
        assertEquals("1 Harbour Road", a.storeAddressView.getText().toString());
        assertEquals(2, a.statusAdapter.getItemCount());
        // One second on, the goods rows are bound; each carries the Milk dosage 2 that order()
        // saved.
        tick(1);
        assertTrue(find(a.recyclerView, "Milk:2 ") != null);
        assertEquals(View.VISIBLE, a.notPayStatusLayout.getVisibility());
        // Unpaid orders count down; just after launch less than ten minutes remain.
        assertTrue(a.countDownView.getText().toString().startsWith("9minutes and"));

        // Thirty more seconds bring one more details load, two in all.
        tick(30);
        settle();
        assertEquals(2, count("foreign/order/details"));
        assertEquals("OC" + id, a.orderCodeView.getText().toString());

        // Cancelling sends payment/status with the order code and moves the status to -2.
        a.findViewById(R.id.btn_cancel_order).performClick();
        await(() -> a.orderInfo.status == -2);
        assertEquals(View.VISIBLE, a.cancelOrFinishStatusLayout.getVisibility());
        assertEquals("OC" + id, server.last("foreign/order/payment/status").params().get("orderCode"));

        a.findViewById(R.id.btn_to_pay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PayPalWebActivity.class.getName(), pay.intent.getComponent().getClassName());
        // Per the asserts, result 201 from the PayPal screen counts as paid: status becomes 1 and
        // the not-picked-up panel replaces the unpaid one.
        shadowOf(a).receiveResult(pay.intent, 201, null);
        await(() -> a.orderInfo.status == 1);
        assertEquals(View.VISIBLE, a.notPickedUpStatusLayout.getVisibility());
        assertEquals(View.GONE, a.notPayStatusLayout.getVisibility());
    }

    @Test
    public void takeAwayPickupTakesTheMealOnlyForTheOrderCode() throws Exception {
        int id = order(1, 1);
        int other = order(1, 2);
        // Only the first of the two orders at store 1 is marked paid.
        server.markPaid(id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelfCollectionOrderDetailActivity a = launch(SelfCollectionOrderDetailActivity.class, new Intent().putExtra("orderId", id));
        await(() -> a.orderInfo != null);

        a.findViewById(R.id.btn_scan_take).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A scan holding the other order's code is refused with a dialog and sends no status
        // request.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "{\"num\":\"OC" + other + "\"}"));
        assertTrue(dialogShows("Failed to fetch meal"));
        assertEquals(0, count("foreign/order/payment/status"));

        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "{\"num\":\"OC" + id + "\"}"));
        await(() -> dialogShows("Take the meal completed") && a.orderInfo.status == 3);
        assertEquals(View.VISIBLE, a.makeFinishStatusLayout.getVisibility());
    }

    @Test
    public void vendingOrderCountsDownPollsPaysAndGoesToMaking() throws Exception {
        int id = order(1, 1, 2);
        order(3, 2);
        SelfHelpOrderDetailActivity a = launch(SelfHelpOrderDetailActivity.class, new Intent().putExtra("orderId", id));
        await(() -> a.orderDetail != null);
        assertEquals(View.VISIBLE, a.llNotPayStatus.getVisibility());
        // 20, 20 and 30 seconds (70 in all) take the countdown under nine minutes and give four
        // details loads: the first and three more.
        tick(20);
        settle();
        tick(20);
        settle();
        tick(30);
        assertTrue(a.tvCountDown.getText().toString().startsWith("8minutes and"));
        settle();
        assertEquals(4, count("foreign/order/details"));
        assertEquals("OC" + id, a.tvOrderCode.getText().toString());

        a.findViewById(R.id.btn_cancel_order).performClick();
        await(() -> a.orderDetail.status == -2);
        assertEquals("OC" + id, server.last("foreign/order/payment/status").params().get("orderCode"));

        a.findViewById(R.id.btn_to_pay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        // Result 202 shows the Cancel payment dialog; 201 then moves this vending order to status
        // 2, where the take-away order went to 1.
        shadowOf(a).receiveResult(pay.intent, 202, null);
        assertTrue(dialogShows("Cancel payment"));
        shadowOf(a).receiveResult(pay.intent, 201, null);
        await(() -> a.orderDetail.status == 2);
        assertEquals(View.VISIBLE, a.llNotPickedUpStatus.getVisibility());

        // Make starts CoffeeMakeActivity with the order code and machine M1001.
        a.findViewById(R.id.btn_make).performClick();
        ShadowActivity.IntentForResult make = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CoffeeMakeActivity.class.getName(), make.intent.getComponent().getClassName());
        assertEquals("OC" + id, make.intent.getStringExtra("orderNum"));
        assertEquals("M1001", make.intent.getStringExtra("imie"));
        // An OK result from making reloads the details exactly once more.
        long loads = count("foreign/order/details");
        shadowOf(a).receiveResult(make.intent, Activity.RESULT_OK, null);
        await(() -> count("foreign/order/details") == loads + 1);
    }

    @Test
    public void coffeeMakingMakesEachCupThenClosesTheOrder() throws Exception {
        int id = order(1, 1, 2);
        order(3, 2);
        CoffeeMakeActivity a = launch(CoffeeMakeActivity.class, new Intent().putExtra("orderNum", "OC" + id));
        await(() -> a.adapter.getItemCount() == 2);
        assertEquals("Harbour Coffee", a.storeName.getText().toString());

        // Making goods 1 sends order code, machine and goods id together.
        a.findViewById(R.id.btn_start_make).performClick();
        await(() -> a.makingStatusLayout.getVisibility() == View.VISIBLE);
        Map<String, String> make = server.last("foreign/order/make").params();
        assertEquals(List.of("OC" + id, "M1001", "1"), List.of(make.get("orderNum"), make.get("imie"), make.get("goodsId")));
        // Five seconds of polling report goods 1 made, after which its finish and the order's
        // inProduction call go out.
        tick(5);
        await(() -> a.adapter.getItem(0).getStatus() == 1);
        assertEquals(View.VISIBLE, a.makeFinishStatusLayout.getVisibility());
        assertEquals("M1001", server.last("foreign/order/makeStatus").params().get("imie"));
        assertEquals("1", server.last("foreign/order/finish").params().get("goodsId"));
        assertEquals("OC" + id, server.last("foreign/order/inProduction").params().get("orderNum"));
        // Once a cup is made polling stops: a minute later only one makeStatus request was ever
        // sent.
        tick(60);
        assertEquals(1, count("foreign/order/makeStatus"));

        a.findViewById(R.id.btn_remake).performClick();
        await(() -> a.makingStatusLayout.getVisibility() == View.VISIBLE);
        assertEquals("2", server.last("foreign/order/make").params().get("goodsId"));
        tick(5);
        await(() -> a.adapter.getItem(1).getStatus() == 1);

        // With every cup made, start make shows the finished panel at once and closes the order
        // through payment/status.
        a.findViewById(R.id.btn_start_make).performClick();
        assertEquals(View.VISIBLE, a.makeFinishStatusLayout.getVisibility());
        await(() -> count("foreign/order/payment/status") == 1);
        assertEquals("OC" + id, server.last("foreign/order/payment/status").params().get("orderCode"));
        settle();
        // A second later the wait dialog is gone and the all-made dialog shows; confirming it
        // finishes with RESULT_OK.
        tick(1);
        assertTrue(a.mWaitDialog == null || !a.mWaitDialog.isShowing());
        assertTrue(dialogShows(a.getString(R.string.all_coffee_has_been_made)));
        click(R.id.tv_ui_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void coffeeMakingStopsOnTheStopIcon() throws Exception {
        int id = order(1, 1, 2);
        CoffeeMakeActivity a = launch(CoffeeMakeActivity.class, new Intent().putExtra("orderNum", "OC" + id));
        await(() -> a.adapter.getItemCount() == 2);
        a.findViewById(R.id.btn_start_make).performClick();
        await(() -> a.makingStatusLayout.getVisibility() == View.VISIBLE);
        // Stop swaps the panels at once; ten seconds later neither makeStatus nor equipment query
        // was sent.
        a.findViewById(R.id.make_status_stop_iv).performClick();
        assertEquals(View.VISIBLE, a.stopStatusLayout.getVisibility());
        assertEquals(View.GONE, a.makingStatusLayout.getVisibility());
        tick(10);
        settle();
        assertEquals(0, count("foreign/order/makeStatus") + count("foreign/equipment/query"));
    }

    @Test
    public void myOrdersListTheOrdersOpenOneAndReload() throws Exception {
        int id = order(1, 1, 2);
        order(3, 2);
        // Opens on tab 2 of the four.
        MyOrderActivity a = launch(MyOrderActivity.class, new Intent().putExtra("position", 2));
        assertEquals(4, a.tabLayout.getTabCount());
        assertEquals(2, a.viewPager.getCurrentItem());
        OrderListFragment f = (OrderListFragment) a.pagerAdapter.getItem(2);
        await(() -> f.adapter != null && f.adapter.getItemCount() == 2);
        View row = f.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The first row shows the store, the item count and the first goods name.
        assertTrue(find(row, "Harbour Coffee") != null && find(row, "2 items in total") != null && find(row, "Latte") != null);

        // A row tap opens the vending detail for a result, and an OK result loads the list again.
        row.performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelfHelpOrderDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(id, open.intent.getIntExtra("orderId", 0));
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, null);
        await(() -> count("foreign/order/list") == 2);

        // A pull-to-refresh loads the list a third time, and the indicator stops within a few
        // seconds.
        f.refreshLayout.autoRefresh();
        tick(1);
        await(() -> count("foreign/order/list") == 3);
        tick(3);
        assertEquals(false, f.refreshLayout.isRefreshing());
    }

    @Test
    public void myOrdersOtherTabsListTheOrdersAndOpenOne() throws Exception {
        int id = order(1, 1, 2);
        order(3, 2);
        // The other three tabs each list both orders and open the first one.
        for (int tab : new int[] {0, 1, 3}) {
            MyOrderActivity a = launch(MyOrderActivity.class, new Intent().putExtra("position", tab));
            RecyclerView list = a.pagerAdapter.getItem(tab).getView().findViewById(R.id.rv_status_list);
            await(() -> list.getAdapter().getItemCount() == 2);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(id, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("orderId", 0));
        }
    }

    /** Saves an order of the given goods at the given store on the server, as the confirm-order screens do. */
    private int order(int store, int... goodsIds) throws Exception {
        // Each goods gets price 3.5 and a Milk dosage of 2 as a JSON string; the total is 3.5 per
        // goods, so 7.0 for two.
        JsonArray items = new JsonArray();
        for (int goodsId : goodsIds) {
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", goodsId);
            item.addProperty("price", 3.5);
            item.addProperty("memberPrice", 3.5);
            item.addProperty("flavourList", "[{\"name\":\"Milk\",\"dosage\":2}]");
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("mechId", store);
        body.addProperty("price", 3.5 * goodsIds.length);
        body.add("items", items);
        // Posted without a token header, straight to the save endpoint.
        Request request = new Request.Builder().url(server.url() + "foreign/order/save")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        String text = new OkHttpClient().newCall(request).execute().body().string();
        // Returns the orderId from the reply's data object.
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data").get("orderId").getAsInt();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Sets SystemClock's wall time to the host's current time before the screen is built,
        // which the countdown asserts of roughly nine minutes rely on.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private long count(String path) {
        return server.requests.stream().filter(r -> r.path().equals(path)).count();
    }

    private static void tick(long seconds) {
        // Advances the main looper's clock by the given seconds, running every delayed message due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean dialogShows(String text) {
        // Looks through every dialog shown so far but counts only those still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    private static void click(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Clicks the view with this id in each showing dialog that has one.
            if (dialog.isShowing() && dialog.findViewById(id) != null) dialog.findViewById(id).performClick();
        }
    }

    private static View find(View view, String text) {
        // Depth-first search for a TextView whose text equals the given text exactly; returns the
        // first match or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
