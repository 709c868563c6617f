/*
 * Tests the cart tab of MainActivity against the test server from AppTest. Each test logs in, puts
 * two goods in the server's cart through real HTTP calls, then opens MainActivity on pager page 3
 * and waits until the fragment's adapter holds the expected rows. Rows are read after forcing a
 * layout. Selection, delete and order are driven by clicking the fragment's own views, and the
 * server's last request, the toast and the started intent are what the tests observe.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.toast.TextToast;
import app.toast.ToastUtils;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.ui.activity.ConfirmOrderActivity;
import com.zenritia.coffecc.ui.activity.MainActivity;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** The cart tab: list on resume, select, select all, total, delete, order. */
public class CartFragmentTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CartFragment cart;

    private void add(int goodsId, String size, double price, int amount) throws Exception {
        // Builds a cart save body: goods id, amount, a size with its price, and one dosing entry.
        String json = "{\"goodsMealId\":" + goodsId + ",\"amount\":" + amount + ",\"sizePrice\":{\"size\":\"" + size
                + "\",\"price\":" + price + "},\"dosing\":[{\"name\":\"Sugar\",\"dosage\":1}]}";
        // The token saved by login goes in the token header. execute blocks, so the item is saved
        // before the activity loads, and close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "foreign/shoppingcart/saveOrUpdate")
                .header("token", (String) app.common2.PreferenceHelper.getInstance().get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    private void open(int rows) throws Exception {
        login("Ann");
        add(1, "M", 3.5, 2);
        add(2, "L", 3.0, 1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        // The adapter is asked for the fragment at index 3, the one page 3 of the pager shows.
        cart = (CartFragment) ((com.hjq.base.BaseFragmentAdapter<?>) pager.getAdapter()).getItem(3);
        pager.setCurrentItem(3);
        // Loading is asynchronous, so the test waits for exactly the number of rows it expects.
        await(() -> cart.adapter != null && cart.adapter.getItemCount() == rows);
    }

    /** A view of the i-th row on screen. */
    private View row(int i, int id) {
        // Idling first lets pending work update the list; measure and layout at 480 by 800 make
        // the RecyclerView bind child views, so getChildAt(i) is the i-th visible row.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cart.recyclerView.measure(0, 0);
        cart.recyclerView.layout(0, 0, 480, 800);
        return cart.recyclerView.getChildAt(i).findViewById(id);
    }

    private String name(int i) {
        return ((TextView) row(i, R.id.tv_good_name)).getText().toString();
    }

    @Test
    public void listLoadsOnEveryResumeWithoutDuplicates() throws Exception {
        open(2);
        assertEquals("Latte", name(0));
        assertEquals("Americano", name(1));
        // One more item plus pause and resume must give exactly 3 rows, not the earlier 2 appended
        // again.
        add(3, "M", 4.0, 1);
        controller.pause().resume();
        await(() -> cart.adapter.getItemCount() == 3);
    }

    @Test
    public void selectAllSumsTheTotal() throws Exception {
        open(2);
        cart.selectAllLayout.performClick();
        // 3.5 × 2 for the Latte plus 3.0 × 1 for the Americano is 10.00; a second click clears the
        // selection and the total drops to 0.00.
        assertEquals("10.00", cart.totalPriceView.getText().toString());
        cart.selectAllLayout.performClick();
        assertEquals("0.00", cart.totalPriceView.getText().toString());

        row(0, R.id.iv_select).performClick();
        assertEquals("7.00", cart.totalPriceView.getText().toString());
        row(1, R.id.iv_select).performClick();
        assertEquals("10.00", cart.totalPriceView.getText().toString());
        // Selecting every row one by one turns the select-all icon on; unselecting one turns it
        // off again and brings the total back to 7.00.
        assertEquals(R.drawable.select_ic, shadowOf(cart.selectAllIcon.getDrawable()).getCreatedFromResId());
        row(1, R.id.iv_select).performClick();
        assertEquals("7.00", cart.totalPriceView.getText().toString());
        assertEquals(R.drawable.unselect_ic, shadowOf(cart.selectAllIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteSendsTheSelectedRowsAndReloads() throws Exception {
        open(2);
        // The title bar's third child switches to edit mode, swapping the order button for the
        // delete button.
        cart.getTitleBar().getChildAt(2).performClick();
        assertEquals(View.VISIBLE, cart.deleteButton.getVisibility());
        assertEquals(View.GONE, cart.orderButton.getVisibility());
        // The id is read before deleting because the request must carry it as the ids parameter in
        // the form "[id]".
        int latte = cart.adapter.getItem(0).goodsid;
        row(0, R.id.iv_select).performClick();
        cart.deleteButton.performClick();
        await(() -> "Successfully deleted!".equals(hint()));
        assertEquals("[" + latte + "]", server.last("foreign/shoppingcart/delete").params().get("ids"));
        await(() -> cart.adapter.getItemCount() == 1);
        assertEquals("Americano", name(0));
    }

    @Test
    public void deleteOrOrderWithNothingSelectedOnlyWarns() throws Exception {
        open(2);
        cart.deleteButton.performClick();
        cart.orderButton.performClick();
        // 300 ms lets the toast appear; neither button may send a delete request or start an
        // activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Please select a product first", ((TextToast) ToastUtils.currentToast).messageView.getText().toString());
        assertNull(server.last("foreign/shoppingcart/delete"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderPassesTheSelectedGoodsToConfirmOrder() throws Exception {
        open(2);
        cart.selectAllLayout.performClick();
        cart.orderButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        List<ShopGoodsBean> goods = (List<ShopGoodsBean>) intent.getSerializableExtra("goodsList");
        assertEquals(2, goods.size());
        // amount is the total quantity, 2 + 1 = 3, and the total price of 10.0 is compared within
        // 0.001.
        assertEquals(3, intent.getIntExtra("amount", 0));
        assertEquals(10.0, intent.getDoubleExtra("totalPrice", 0), 0.001);
    }
}
