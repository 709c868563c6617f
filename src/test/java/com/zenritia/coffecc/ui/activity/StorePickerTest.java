/*
 * Robolectric tests that open the store-list, store-picker and store-page screens against the
 * request-recording server and check the result or next intent each tap produces. `open` builds a
 * screen from an intent of extras, and `await` (from the base class) waits for the lists to fill
 * from server replies. `pass` and `tap` then move the main looper's clock and click a laid-out
 * row. `count` checks how many times an endpoint was hit. Expected names, ids and row counts are
 * the data the server answers with.
 */
package com.zenritia.coffecc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Config;
import app.fragment.PickupStoreFragment;
import app.fragment.SelfCollectionFragment;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.StoreBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Store lists (three tabs), the confirm screens' store picker and the store page. */
public class StorePickerTest extends AppTest {

    /**
     * The caller passes only extras; `setClass` fills in the component. `setup()` runs the
     * activity through create, start and resume, so the screen's first requests are already sent
     * when this returns.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The main looper is paused under Robolectric, so delayed posts run only when its clock is
     * moved. `idleFor` advances it by `millis` and runs everything that falls due in that span.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The 100 ms pass gives pending layout a chance to run first. Without it,
     * `findViewHolderForAdapterPosition` returns null for a row that was never laid out, and the
     * click throws.
     */
    private static void tap(RecyclerView list, int position) {
        pass(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Counts every recorded request whose path matches exactly. For example, the picker's first
     * load plus one pull-to-refresh gives 2.
     */
    private int count(String path) {
        return (int) server.requests.stream().filter(r -> r.path().equals(path)).count();
    }

    @Test
    public void takeAwayTabReturnsTheTappedStoreToGoodsDetail() throws Exception {
        // The `position` extra picks the tab that is shown first (0 here, 2 and 1 below), and
        // `activity` names the calling screen.
        StoreOrAddressListActivity activity = open(StoreOrAddressListActivity.class,
                new Intent().putExtra("position", 0).putExtra("activity", "GoodsDetailActivity"));
        PickupStoreFragment tab = (PickupStoreFragment) activity.pagerAdapter.getItem(0);
        // The adapter fills only when the HTTP reply has been handled on the main looper, so
        // tapping before three rows exist would fail.
        await(() -> tab.adapter.getItemCount() == 3);
        tap(tab.recyclerView, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Harbour Coffee", ((StoreBean) result.getSerializableExtra("storeInfo")).getPartnerName());
        // The tab index is passed on as `pickupWay`: 0 for this first tab, 2 for the vending tab
        // below.
        assertEquals(0, result.getIntExtra("pickupWay", -1));
        // `Config.selectedStoreId` is static, so this value outlives the test. `TastesTest` resets
        // it to 0 before each of its tests.
        assertEquals(1, Config.selectedStoreId);
    }

    @Test
    public void vendingTabFromHomeOpensTheStorePage() throws Exception {
        StoreOrAddressListActivity activity = open(StoreOrAddressListActivity.class,
                new Intent().putExtra("position", 2).putExtra("activity", "HomeFragment"));
        SelfCollectionFragment tab = (SelfCollectionFragment) activity.pagerAdapter.getItem(2);
        await(() -> tab.adapter.getItemCount() == 3);
        // Row index 2 is the third store, whose id is expected to be 3. When called from
        // `HomeFragment`, the screen starts the store page instead of returning a result.
        tap(tab.recyclerView, 2);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickupMethodDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("storeId", 0));
        assertEquals(2, page.getIntExtra("pickupWay", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deliveryTabTellsThereIsNoDeliveryMan() {
        StoreOrAddressListActivity activity = open(StoreOrAddressListActivity.class, new Intent().putExtra("position", 1));
        // No request is awaited here. The tip is checked only after 2.5 s of looper time has run.
        pass(2500);
        assertEquals("No delivery man found around you", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void storePickerReturnsOpenStoresOnlyAndReloadsOnPull() throws Exception {
        SelectStoreActivity activity = open(SelectStoreActivity.class, new Intent().putExtra("way", 2));
        await(() -> activity.adapter.getItemCount() == 3);

        // Row 1 is expected not to be pickable: the screen must stay open after the tap.
        tap(activity.recyclerView, 1);
        assertFalse(activity.isFinishing());

        // The 3000 ms pass lets the refresh animation reach the point where it reloads. The await
        // then confirms the second request to the same endpoint.
        activity.refreshLayout.autoRefresh();
        pass(3000);
        await(() -> count("foreign/store/store/address") == 2);
        // Still three rows after the reload, so refreshed data replaces the list instead of being
        // appended to it.
        assertEquals(3, activity.adapter.getItemCount());

        tap(activity.recyclerView, 0);
        assertTrue(activity.isFinishing());
        assertEquals("Harbour Coffee", ((StoreBean) shadowOf(activity).getResultIntent().getSerializableExtra("storeInfo")).getPartnerName());
    }

    @Test
    public void storePageShowsTheStoreAndOpensGoods() throws Exception {
        PickupMethodDetailActivity activity = open(PickupMethodDetailActivity.class,
                new Intent().putExtra("storeId", 3).putExtra("pickupWay", 2));
        // Both lists must be filled before asserting, because each fills from its own reply. The
        // banner is checked through `getRealCount`.
        await(() -> activity.statusAdapter.getItemCount() == 3 && activity.bannerAdapter.getRealCount() == 2);
        assertEquals("Lobby Machine", activity.storeName.getText().toString());
        // Exactly one store-info request: the page must not load the store twice.
        assertEquals(1, count("foreign/store/info"));

        tap(activity.statusList, 1);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("goodsId", 0));
        assertEquals(2, goods.getIntExtra("pickupWay", -1));
        // The goods screen gets the whole store object, not only its id.
        assertEquals("Lobby Machine", ((StoreBean) goods.getSerializableExtra("storeInfo")).getPartnerName());
    }

    @Test
    public void twoScannedMachinesOpenTheirOwnStorePages() throws Exception {
        // Each row holds the scanned code, the store name the page should show, and its expected
        // goods count, kept as a string and parsed below.
        String[][] machines = {{"M1001", "Harbour Coffee", "2"}, {"M2003", "Lobby Machine", "3"}};
        for (String[] machine : machines) {
            PickupMethodDetailActivity activity = open(PickupMethodDetailActivity.class,
                    new Intent().putExtra("imie", machine[0]).putExtra("pickupWay", 2));
            // A new activity is built on each pass. Waiting for this machine's name proves that
            // this page's own reply arrived, not the previous one's.
            await(() -> machine[1].equals(activity.storeName.getText().toString()));
            assertEquals(Integer.parseInt(machine[2]), activity.statusAdapter.getItemCount());

            tap(activity.statusList, 0);
            // The scanned code must reach the goods screen unchanged.
            assertEquals(machine[0], shadowOf(activity).getNextStartedActivity().getStringExtra("imie"));
        }
        // One goods request per machine, so neither page asked twice.
        assertEquals(2, count("foreign/equipment/goods"));
    }
}
