/*
 * Drives the goods detail screen for goods 1 through Robolectric against the test server from
 * AppTest, checking what the details reply puts on screen and how size, count, pickup-way and
 * taste tags change the price and the buy summary. It also checks what the favourite, cart, buy
 * and taste actions send or start. Every test opens the screen through open() or show(), which
 * block until the goods name is filled and then settle, so later clicks act on a loaded page.
 * Config.selectedPickupWay is static state shared with the rest of the app: open() fixes it at 2,
 * while show() keeps whatever an earlier step left, which is how the carry-over of a chosen way is
 * tested. Stores are chosen through pickStore, which hands a result back to the screen as the
 * store list would.
 */
package com.zenritia.coffecc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.Config;
import app.fragment.HomeFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.http.response.StoreBean;
import com.zenritia.coffecc.http.response.TasteBean;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Goods detail: details reply, tags and count, pickup way, favourite, cart, store and taste results. */
public class GoodsDetailTest extends AppTest {

    private GoodsDetailActivity open() throws Exception {
        // Being static and shared, the value is set before each launch; per the asserts, with 2
        // the page opens with Take away as the buy info.
        Config.selectedPickupWay = 2;
        return show();
    }

    /** Opens the first of the goods (Latte), with the pickup way as the app left it. */
    private GoodsDetailActivity show() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 1);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The details reply comes back asynchronously, so the test blocks until the goods name is
        // non-empty before settling and handing the activity on.
        await(() -> activity.tvGoodsName.getText().length() > 0);
        settle();
        return activity;
    }

    /** Picks a store through the store list's result, as the user does. */
    private static Intent pickStore(GoodsDetailActivity activity, int id, String name) {
        // Tapping the store row starts the store list; that started intent is kept so the result
        // below can be delivered against it.
        activity.findViewById(R.id.ll_selected_store).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        StoreBean store = new StoreBean();
        store.setId(id);
        store.setPartnerName(name);
        store.setDistance(300);
        // The result goes through the activity's own result handling with the store and pickupWay
        // 2; the distance of 300 appears as 300km in the store test.
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK,
                new Intent().putExtra("storeInfo", store).putExtra("pickupWay", 2));
        return list;
    }

    /** The text of the hint dialog on screen, if the latest dialog is one. */
    @Test
    public void detailsFillTheScreenAndTheCountAndTagsSetThePrice() throws Exception {
        GoodsDetailActivity activity = open();
        assertEquals("Latte", activity.tvGoodsName.getText().toString());
        // Size tag 1 reads L, which leaves tag 0 as the M size chosen on open.
        assertEquals("L", ((TextView) activity.flowSize.getChildAt(1)).getText().toString());
        assertEquals("3.5", activity.tvGoodsPrice.getText().toString());
        assertEquals("M/Standard/Take away", activity.tvBuyInfo.getText().toString());

        // One tap on add makes the count 2, so the total is 2 × 3.5 = 7.0.
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals("7.0", activity.tvBuyPrice.getText().toString());
        activity.findViewById(R.id.iv_delete).performClick();
        // Two taps on delete from 2 still leave 1, so the count does not fall below one.
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals("1", activity.tvBuyNumber.getText().toString());

        // tapping the chosen size again would leave none chosen: it stays chosen
        activity.flowSize.getChildAt(0).performClick();
        assertEquals(1, activity.flowSize.getSelectedList().size());
        assertEquals("3.5", activity.tvBuyPrice.getText().toString());
    }

    @Test
    public void pickupWayTagsSwitchTheRows() throws Exception {
        GoodsDetailActivity activity = open();
        // Tag 1 of the pickup ways is Delivery: it shows the address row and hides the store row.
        activity.flowGet.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.llSelectedUserAddress.getVisibility());
        assertEquals(View.GONE, activity.llSelectedStore.getVisibility());
        assertEquals("M/Standard/Delivery", activity.tvBuyInfo.getText().toString());

        // The count is taken before the switch so the await can look for exactly one more
        // store-address request.
        int storeRequests = count("foreign/store/store/address");
        activity.flowGet.getChildAt(2).performClick();
        await(() -> count("foreign/store/store/address") == storeRequests + 1);
        assertEquals(View.VISIBLE, activity.llSelectedStore.getVisibility());
        // Per the asserts, tag 2 (Vending) writes 1 into the shared Config.selectedPickupWay.
        assertEquals(1, Config.selectedPickupWay);
        // the way chosen is the one the next goods detail opens with
        assertEquals("M/Standard/Vending", show().tvBuyInfo.getText().toString());
    }

    @Test
    public void selfCollectionOnHomePreselectsTakeAway() throws Exception {
        // Cleared first, so the Take away seen later can only come from the home screen's
        // self-collection tap.
        Config.selectedPickupWay = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is item 0 of the main pager's adapter; its rootView is reached directly to
        // click the self-collection entry.
        HomeFragment home = (HomeFragment) ((com.hjq.base.BaseFragmentAdapter<?>) ((ViewPager) main.findViewById(R.id.vp_pager)).getAdapter()).getItem(0);
        home.rootView.findViewById(R.id.ll_self_collection).performClick();
        // show() rather than open(), so the way the home tap set is kept.
        assertEquals("M/Standard/Take away", show().tvBuyInfo.getText().toString());
    }

    @Test
    public void favouriteAndCartNeedLoginAndSendTheChoice() throws Exception {
        GoodsDetailActivity activity = open();
        // Without a login the cart button starts LoginActivity instead of sending anything.
        activity.findViewById(R.id.btn_add_shopping).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // login returns the user JSON; its token must then go out as the token header of the
        // favourite request.
        String token = login("ann").get("token").getAsString();
        activity.findViewById(R.id.iv_favorites).performClick();
        await(() -> server.last("foreign/collect/add") != null);
        assertEquals(token, server.last("foreign/collect/add").header("token"));
        assertEquals("1", server.last("foreign/collect/add").params().get("goodsId"));

        // The count goes to 2 before the cart tap, so the body's amount reflects it, while size M
        // at 3.5 and Sugar as first dosing come from the loaded details.
        activity.findViewById(R.id.iv_add).performClick();
        activity.findViewById(R.id.btn_add_shopping).performClick();
        await(() -> "Added to the cart".equals(hint()));
        JsonObject body = JsonParser.parseString(server.last("foreign/shoppingcart/saveOrUpdate").body()).getAsJsonObject();
        assertEquals(2, body.get("amount").getAsInt());
        assertEquals(1, body.get("goodsMealId").getAsInt());
        assertEquals("M", body.getAsJsonObject("sizePrice").get("size").getAsString());
        assertEquals(3.5, body.getAsJsonObject("sizePrice").get("price").getAsDouble(), 0);
        assertEquals("Sugar", body.getAsJsonArray("dosing").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aPickedStoreShowsAndGoesToTheOrder() throws Exception {
        login("bob");
        GoodsDetailActivity activity = open();
        Intent list = pickStore(activity, 1, "Harbour Coffee");
        assertEquals(StoreOrAddressListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("GoodsDetailActivity", list.getStringExtra("activity"));
        // A picked store shows the self-collection row and fills the store name and distance.
        assertEquals(View.VISIBLE, activity.llSelfCollection.getVisibility());
        assertEquals("Harbour Coffee", activity.tvStoreName.getText().toString());
        assertEquals("300km", activity.tvStoreDistance.getText().toString());

        // With a count of 1, buy passes the one-cup price 3.5 as totalPrice to
        // ConfirmOrderActivity.
        activity.findViewById(R.id.btn_buy).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3.5, order.getDoubleExtra("totalPrice", 0), 0);
        assertEquals("Harbour Coffee", ((StoreBean) order.getSerializableExtra("storeInfo")).getPartnerName());
        // the store came from the vending list: the order goes with that way, not the one the page opened with
        assertEquals(2, order.getIntExtra("pickUpWay", 0));
    }

    @Test
    public void buyWaitsForTheGoodsDetails() throws Exception {
        login("dan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 99);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Only the details request is awaited, not a filled name; the buy tap must then start no
        // screen.
        await(() -> server.last("foreign/home/goods/details") != null);
        settle();
        activity.findViewById(R.id.btn_buy).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myTasteNeedsAStoreThenAsksThePrice() throws Exception {
        login("cat");
        GoodsDetailActivity activity = open();
        // Taste tag 2 needs a picked store: with none it only shows a hint and starts nothing.
        activity.flowTaste.getChildAt(2).performClick();
        assertEquals("Please select a store", hint());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickStore(activity, 1, "Harbour Coffee");
        activity.flowTaste.getChildAt(2).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomCoffeeListActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is a list of TasteBean with type 0; here Sugar at dosage 4.
        ArrayList<TasteBean> taste = new ArrayList<>();
        TasteBean sugar = new TasteBean();
        sugar.dosingId = 1;
        sugar.dosage = 4;
        sugar.name = "Sugar";
        taste.add(sugar);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("taste", taste));
        // The new price comes from a calculatePrice request made with the picked store's id, so
        // the test waits for the price text to become 5.0.
        await(() -> "5.0".equals(activity.tvBuyPrice.getText().toString()));
        assertEquals("1", server.last("foreign/taste/calculatePrice").params().get("storeId"));
        // the goods keep both their tastes, the chosen one with its dosage
        activity.findViewById(R.id.btn_add_shopping).performClick();
        await(() -> "Added to the cart".equals(hint()));
        JsonArray dosing = JsonParser.parseString(server.last("foreign/shoppingcart/saveOrUpdate").body()).getAsJsonObject().getAsJsonArray("dosing");
        assertEquals(4, dosing.get(0).getAsJsonObject().get("dosage").getAsInt());
        assertEquals("Milk", dosing.get(1).getAsJsonObject().get("name").getAsString());

        // Going back to tag 0 restores the base price 3.5 at once, with no reply awaited.
        activity.flowTaste.getChildAt(0).performClick();
        assertEquals("3.5", activity.tvBuyPrice.getText().toString());
    }

    @Test
    public void customTasteBringsItsPriceAndASaveAloneChangesNothing() throws Exception {
        login("eve");
        GoodsDetailActivity activity = open();
        pickStore(activity, 1, "Harbour Coffee");
        // Tag 1 starts CustomizeCoffeeActivity carrying the goods id.
        activity.flowTaste.getChildAt(1).performClick();
        Intent custom = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizeCoffeeActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals(1, custom.getIntExtra("goodsId", 0));

        // A result with no data, as after a save alone, leaves the price at 3.5.
        shadowOf(activity).receiveResult(custom, Activity.RESULT_OK, null);
        assertEquals("3.5", activity.tvBuyPrice.getText().toString());
        // With a taste list (optionHolder's current params) and a customPrice of 6.0, that price
        // is shown as is.
        shadowOf(activity).receiveResult(custom, Activity.RESULT_OK,
                new Intent().putExtra("taste", new ArrayList<>(activity.optionHolder.getParams())).putExtra("customPrice", 6.0));
        assertEquals("6.0", activity.tvBuyPrice.getText().toString());
    }

    private int count(String path) {
        // Counts recorded requests whose path equals the argument exactly; callers compare before
        // and after values.
        return (int) server.requests.stream().filter(r -> r.path().equals(path)).count();
    }
}
