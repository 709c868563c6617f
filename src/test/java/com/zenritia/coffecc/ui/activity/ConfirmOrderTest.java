/*
 * Drives ConfirmOrderActivity through its three pickup ways under Robolectric, against a test
 * server that records each request. The way given to open selects the tab the test reads: 0 is
 * take-away, 1 is delivery and 2 is vending. open starts the activity with one cart line worth
 * 7.0. confirm clicks commit, checks the confirm dialog and the saved order JSON, then waits for
 * the PayPalWebActivity intent. The tests then feed a result code back and check which detail page
 * opens and which payment status is reported. The last test drives PayPalWebActivity on its own to
 * check the result codes it sets.
 */
package com.zenritia.coffecc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.common2.PreferenceHelper;
import app.fragment.SelfCollectionOrderFragment;
import app.fragment.SelfHelpOrderFragment;
import app.fragment.TakeawayOrderFragment;
import app.toast.TextToast;
import app.toast.ToastQueueHandler;
import app.toast.ToastUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.http.response.SizePriceBean;
import com.zenritia.coffecc.http.response.StoreBean;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Confirm order (take-away, delivery, vending) and the payment page with its results. */
public class ConfirmOrderTest extends AppTest {

    /**
     * Builds a minimal StoreBean. The id is what checkout receives as mechId, so store id 3 is
     * sent as "3".
     */
    private static StoreBean store(int id, String name, String location) {
        StoreBean store = new StoreBean();
        store.setId(id);
        store.setPartnerName(name);
        store.setLocation(location);
        return store;
    }

    /**
     * Logs in, then opens the activity with one cart line: goods id 1, size M at 3.5 and amount 2,
     * so totalPrice is 7.0 = 3.5 × 2. A null store leaves the store unset. settle() lets startup
     * work such as the checkout call finish before the caller asserts.
     */
    private ConfirmOrderActivity open(int way, StoreBean store) throws Exception {
        login("dan");
        ShopGoodsBean latte = new ShopGoodsBean();
        latte.setGoodsId(1);
        latte.setGoodsName("Latte");
        latte.setSizePrice(new SizePriceBean("M", 3.5));
        latte.setAmount(2);
        latte.setDosing(new ArrayList<>());
        ArrayList<ShopGoodsBean> goods = new ArrayList<>();
        goods.add(latte);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goodsList", goods).putExtra("storeInfo", store).putExtra("amount", 2)
                .putExtra("totalPrice", 7.0).putExtra("pickUpWay", way);
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private int count(String path) {
        // Counts recorded requests whose path matches exactly, which tells whether checkout ran
        // zero, one or two times.
        return (int) server.requests.stream().filter(r -> r.path().equals(path)).count();
    }

    private static String text(Dialog dialog, int id) {
        // Throws NullPointerException if the dialog is null or does not hold a view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The order confirm dialog, if it is the latest dialog. */
    private static Dialog orderDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog without tv_goods_name is some other dialog, such as the cancel hint, so
        // it does not count as the order dialog.
        return dialog == null || dialog.findViewById(R.id.tv_goods_name) == null ? null : dialog;
    }

    /** Opens the delivery time picker and takes its first time. */
    private static void pickTime(ConfirmOrderActivity activity, View timeView) {
        timeView.performClick();
        // Idling the main looper lets the click's posted work add the picker fragment before the
        // fragment list is searched. findFirst().get() throws if no DialogFragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // tv_finish accepts the picker's current choice; the delivery test shows this gives "Today
        // Deliver immediately".
        picker.requireView().findViewById(R.id.tv_finish).performClick();
    }

    /** Confirms the order dialog, checks the saved order, and returns the payment page request. */
    private Intent confirm(Activity activity, View commit, int orderType) throws Exception {
        commit.performClick();
        Dialog dialog = orderDialog();
        // The goods line is the name, "X", the amount and two spaces, so Latte with amount 2 gives
        // "LatteX2  ".
        assertEquals("LatteX2  ", text(dialog, R.id.tv_goods_name));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Saving happens asynchronously, so the test waits until the server has recorded the save
        // call before it parses the body.
        await(() -> server.last("foreign/order/save") != null);
        JsonObject order = JsonParser.parseString(server.last("foreign/order/save").body()).getAsJsonObject();
        assertEquals(orderType, order.get("orderType").getAsInt());
        // Both price and goodsPrice are the line total, 3.5 × 2 = 7.0, not the unit price.
        assertEquals(7.0, order.get("price").getAsDouble(), 0);
        assertEquals(1, order.getAsJsonArray("items").get(0).getAsJsonObject().get("goodsId").getAsInt());
        assertEquals(7.0, order.getAsJsonArray("items").get(0).getAsJsonObject().get("goodsPrice").getAsDouble(), 0);
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for.
        // getNextStartedActivity consumes each intent, so the one that is found has to be stored.
        await(() -> (pay[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PayPalWebActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(7.0, pay[0].getDoubleExtra("price", 0), 0);
        return pay[0];
    }

    @Test
    public void takeAwayChecksThePhoneSavesTheOrderAndPays() throws Exception {
        ConfirmOrderActivity activity = open(0, store(1, "Harbour Coffee", "1 Harbour Road"));
        SelfCollectionOrderFragment tab = (SelfCollectionOrderFragment) activity.tabAdapter.getItem(0);
        // Opening with a store runs checkout exactly once, sending the goods ids as cartIds "[1]".
        assertEquals(1, count("foreign/order/goods/checkout"));
        assertEquals("1", server.last("foreign/order/goods/checkout").params().get("mechId"));
        assertEquals("[1]", server.last("foreign/order/goods/checkout").params().get("cartIds"));
        assertEquals("Harbour Coffee", tab.storeNameView.getText().toString());

        tab.commitButton.performClick();
        // Idling for 300 ms lets the toast show before its message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Please enter your contact phone", ((TextToast) ToastUtils.currentToast).messageView.getText().toString());
        // While the phone is empty, the order dialog never opens.
        assertNull(orderDialog());

        tab.phoneInput.setText("555-1234");
        pickTime(activity, tab.deliveryTimeView);
        // Take-away saves orderType 3, while vending saves 1.
        Intent pay = confirm(activity, tab.commitButton, 3);
        assertEquals("555-1234", server.last("foreign/order/save").params().get("contactUs"));
        assertEquals(tab.deliveryTime, server.last("foreign/order/save").params().get("deliveryTime"));
        // The phone is saved under key_contact_phone, and the second open below prefills the input
        // from it.
        assertEquals("555-1234", PreferenceHelper.getInstance().get("key_contact_phone", ""));

        // Result 201 with an order id is the paid case. The take-away detail page opens, and
        // status "1" is reported for the code "OC" plus the detail's orderId.
        shadowOf(activity).receiveResult(pay, 201, new Intent().putExtra("order_id", "P1"));
        Intent[] detail = new Intent[1];
        await(() -> (detail[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SelfCollectionOrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals("OC" + detail[0].getIntExtra("orderId", 0), server.last("foreign/order/payment/status").params().get("orderCode"));
        assertEquals("1", server.last("foreign/order/payment/status").params().get("status"));

        ConfirmOrderActivity again = open(0, store(1, "Harbour Coffee", "1 Harbour Road"));
        assertEquals("555-1234", ((SelfCollectionOrderFragment) again.tabAdapter.getItem(0)).phoneInput.getText().toString());
    }

    @Test
    public void withoutAStoreOrderingWaitsForOnePicked() throws Exception {
        ConfirmOrderActivity activity = open(0, null);
        SelfCollectionOrderFragment tab = (SelfCollectionOrderFragment) activity.tabAdapter.getItem(0);
        // Without a store, no checkout call is made and the commit button stays disabled.
        assertEquals(0, count("foreign/order/goods/checkout"));
        assertFalse(tab.commitButton.isEnabled());

        tab.requireView().findViewById(R.id.rl_select_store).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectStoreActivity.class.getName(), picker.getComponent().getClassName());
        // From the take-away tab, the store picker is opened with way 2.
        assertEquals(2, picker.getIntExtra("way", 0));
        // a store the checkout refuses: its message is shown
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("storeInfo", store(2, "Night Kiosk", "")));
        // The refusal message reaches the toast queue, so the wait checks the queue's contents
        // rather than the current toast.
        await(() -> ((ToastQueueHandler) ToastUtils.queue).messageQueue.contains("Store is closed"));
        tab.requireView().findViewById(R.id.rl_select_store).performClick();
        picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("storeInfo", store(3, "Lobby Machine", "Lobby, 5 Tower Street")));
        settle();
        assertTrue(tab.commitButton.isEnabled());
        assertEquals("Lobby, 5 Tower Street", tab.addressView.getText().toString());
        // Two checkouts ran, one for the refused store and one for the accepted store; none ran
        // before a store was picked.
        assertEquals(2, count("foreign/order/goods/checkout"));
        assertEquals("3", server.last("foreign/order/goods/checkout").params().get("mechId"));

        ConfirmOrderActivity vending = open(2, null);
        // Vending opened without a store also keeps its commit button disabled.
        assertFalse(((SelfHelpOrderFragment) vending.tabAdapter.getItem(2)).commitButton.isEnabled());
    }

    @Test
    public void deliveryListsTheGoodsAndPicksATime() throws Exception {
        ConfirmOrderActivity activity = open(1, null);
        TakeawayOrderFragment tab = (TakeawayOrderFragment) activity.tabAdapter.getItem(1);
        assertEquals(1, tab.goodsAdapter.getItemCount());
        // The total is shown as a double's string, so 7.0 becomes "7.0".
        assertEquals("7.0", tab.buyPriceView.getText().toString());
        // Even before a time is picked, the delivery time text already starts with "Today".
        assertTrue(tab.deliveryTimeView.getText().toString().startsWith("Today"));

        pickTime(activity, tab.deliveryTimeView);
        assertEquals("Today Deliver immediately", tab.deliveryTimeView.getText().toString());
    }

    @Test
    public void vendingSavesTypeOneAndACancelledPaymentStillOpensTheOrder() throws Exception {
        ConfirmOrderActivity activity = open(2, store(3, "Lobby Machine", "Lobby, 5 Tower Street"));
        SelfHelpOrderFragment tab = (SelfHelpOrderFragment) activity.tabAdapter.getItem(2);
        assertTrue(tab.commitButton.isEnabled());
        Intent pay = confirm(activity, tab.commitButton, 1);

        // Code 202 with no data is the cancelled case. A "Cancel payment" hint dialog shows, the
        // vending detail page still opens, and status "0" is reported.
        shadowOf(activity).receiveResult(pay, 202, null);
        Intent[] detail = new Intent[1];
        await(() -> (detail[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("Cancel payment", text(ShadowDialog.getLatestDialog(), R.id.tv_hint_message));
        assertEquals(SelfHelpOrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals("OC" + detail[0].getIntExtra("orderId", 0), server.last("foreign/order/payment/status").params().get("orderCode"));
        assertEquals("0", server.last("foreign/order/payment/status").params().get("status"));
    }

    @Test
    public void paymentPageAnswersPaidFailedOrCancelled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPalWebActivity.class).putExtra("price", 7.0);
        PayPalWebActivity page = Robolectric.buildActivity(PayPalWebActivity.class, intent).setup().get();
        // The page loads the bundled index.html from the assets and exposes a JavaScript bridge
        // named paypalObj.
        assertEquals("file:///android_asset/index.html", shadowOf(page.webView).getLastLoadedUrl());
        PayPalWebActivity.PayPalJsBridge bridge = (PayPalWebActivity.PayPalJsBridge) shadowOf(page.webView).getJavascriptInterface("paypalObj");
        // Approval sets result 201 and passes the given id back under order_id.
        bridge.onApproveSuccess("P1", "2024-01-01");
        assertEquals(201, shadowOf(page).getResultCode());
        assertEquals("P1", shadowOf(page).getResultIntent().getStringExtra("order_id"));

        // Each case uses a fresh activity, so an earlier result code cannot carry over.
        page = Robolectric.buildActivity(PayPalWebActivity.class, intent).setup().get();
        ((PayPalWebActivity.PayPalJsBridge) shadowOf(page.webView).getJavascriptInterface("paypalObj")).onApproveFailue();
        // onApproveFailue sets result 203.
        assertEquals(203, shadowOf(page).getResultCode());

        page = Robolectric.buildActivity(PayPalWebActivity.class, intent).setup().get();
        // Back does not finish the page at once; it shows a confirm dialog, and only tv_ui_confirm
        // sets 202 and finishes.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to cancel the payment?", text(ask, R.id.tv_message_message));
        ask.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(202, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
