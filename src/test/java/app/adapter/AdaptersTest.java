/*
 * Robolectric tests that render the list adapters inside a real AppCompatActivity and check rows,
 * click routing, list updates, cart totals, tag selection, Glide loading and VerticalSeekBar. The
 * helpers build small beans with known values so that text and totals can be checked exactly.
 * setUp creates a fresh activity and tearDown resets Glide, so only the HTTP configuration carries
 * over between tests.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.glide.GlideRequests;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.ShopGoodsBean;
import com.zenritia.coffecc.http.response.SizePriceBean;
import com.zenritia.coffecc.http.response.StoreBean;
import com.zenritia.coffecc.widget.VerticalSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.BaseListAdapter;
import app.dialog.AlbumAdapter;
import app.dialog.AlbumItem;
import app.model.AddressBean;
import app.model.CartBean;
import app.model.ItemBean;
import app.model.PriceBean;
import app.model.StockBean;
import app.model.ToggleBean;
import app.model.TotalPriceBean;
import app.toast.ToastUtils;
import app.ui.adapter.LanguageAdapter;
import app.ui.adapter.MeMenuAdapter;
import app.ui.adapter.OrderAdapter;
import app.ui.adapter.OrderGoodsAdapter;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // The HTTP library's configuration is created only when none exists yet, so later tests
        // reuse the first one.
        if (com.hjq.http.EasyConfig.getInstance() == null) {
            com.hjq.http.EasyConfig.instance = new com.hjq.http.EasyConfig(new OkHttpClient());
        }
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down after each test stops one test's
        // requests and caches from leaking into the next.
        Glide.tearDown();
    }

    /**
     * Measures and lays out the RecyclerView at a fixed 1080 × 4000, so it creates and binds its
     * rows right away; 4000 pixels is tall enough for every row of these small lists.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv);
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Copies the items into a new ArrayList so the list can be changed, unlike the fixed-size view
     * that Arrays.asList returns.
     */
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * One sugar parameter at dosage 2, which the rows render as "Sugar:2 ".
     */
    private static List<ParamBean> dosing() {
        ParamBean sugar = new ParamBean();
        sugar.setName("Sugar");
        sugar.setDosage(2);
        return list(sugar);
    }

    /**
     * A medium Latte at the given price and count; the cart test expects its total to be price ×
     * amount over the selected rows.
     */
    private static StockBean stock(double price, int amount) {
        StockBean bean = new StockBean();
        bean.good_name = "Latte";
        bean.size_price = new SizePriceBean("M", price);
        bean.amount = amount;
        bean.dosing = dosing();
        return bean;
    }

    /**
     * enabled is the checked state that the custom taste tests toggle.
     */
    private static ToggleBean taste(boolean enabled) {
        ToggleBean bean = new ToggleBean();
        bean.dosing = dosing();
        bean.enabled = enabled;
        return bean;
    }

    private static <T> BaseListAdapter<T> with(BaseListAdapter<T> adapter, List<T> items) {
        adapter.setData(items);
        return adapter;
    }

    /**
     * Each adapter gets one item and must render exactly one child; the class name in the failure
     * message shows which adapter failed. Later checks fetch adapters by index, so the order
     * matters: 0 is CartAdapter, 7 GoodsWithTasteAdapter and 14 OrderGoodsAdapter.
     */
    @Test
    public void everyAdapterShowsItsRows() {
        CartBean cartBean = new CartBean();
        ShopGoodsBean goods = new ShopGoodsBean();
        goods.setSizePrice(new SizePriceBean("L", 4));
        PriceBean order = new PriceBean();
        // ItemPriceBean is an inner class, so it is created through an order instance; the same
        // item object is shared by row, adapter 7 and adapter 14.
        PriceBean.ItemPriceBean item = order.new ItemPriceBean();
        // A JSON list with one flavour, expected back in the row as "Milk:3 ".
        item.flavourList = "[{\"name\":\"Milk\",\"dosage\":3}]";
        TotalPriceBean row = new TotalPriceBean();
        row.goods = list(item);
        MakeCoffeeBean.Goods making = new MakeCoffeeBean().new Goods();
        StoreBean store = new StoreBean();
        store.setStatus(1);
        List<BaseListAdapter<?>> adapters = Arrays.asList(
                with(new CartAdapter(activity, null, null, null, null, null, new TextView(activity)), list(stock(2, 1))),
                with(new CoffeeListAdapter(activity), list(cartBean)),
                with(new MenuAdapter(activity), list(cartBean)),
                with(new CustomCoffeeAdapter(activity), list(taste(true))),
                with(new CustomTasteAdapter(activity), list(taste(false))),
                with(new OfficeTasteAdapter(activity), list(taste(false))),
                with(new GoodsAdapter(activity), list(goods)),
                with(new GoodsWithTasteAdapter(activity), list(item)),
                with(new ImageSelectAdapter(activity, list("a.png")), list("a.png")),
                with(new MakeCoffeeAdapter(activity), list(making)),
                with(new StoreAdapter(activity), list(store)),
                with(new LanguageAdapter(activity), list(new AddressBean("English", "en", null, true))),
                with(new MeMenuAdapter(activity), list(new ItemBean(R.drawable.select_ic, "Orders"))),
                with(new OrderAdapter(activity), list(row)),
                with(new OrderGoodsAdapter(activity), list(item)),
                with(new AlbumAdapter(activity), list(new AlbumItem("a.png", "All", "1", true))));
        for (BaseListAdapter<?> adapter : adapters) {
            assertEquals(adapter.getClass().getSimpleName(), 1, show(adapter).getChildCount());
        }
        // show builds a new RecyclerView each time, so every check binds the rows again from the
        // current data.
        RecyclerView rv = show(adapters.get(0));
        assertEquals("Sugar:2 ", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_good_taste)).getText().toString());
        rv = show(adapters.get(7));
        assertEquals("Milk:3 ", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_good_taste)).getText().toString());
        // goods ordered without a taste: the row shows no taste text
        item.flavourList = null;
        // Rebinding after flavourList is cleared makes the change visible in adapter 14's row.
        rv = show(adapters.get(14));
        assertEquals("", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_good_taste)).getText().toString());
    }

    /**
     * Row 2 is clicked as a whole and row 1's delete icon as a child view; the listeners must
     * receive 2 and 1, and the item listener must get the adapter's own RecyclerView.
     */
    @Test
    public void itemAndChildClicksReachTheListenersWithThePosition() {
        OfficeTasteAdapter adapter = new OfficeTasteAdapter(activity);
        adapter.setData(list(taste(false), taste(false), taste(false)));
        int[] item = {-1};
        int[] child = {-1};
        adapter.checkRecyclerViewState();
        adapter.setOnChildClickListener(R.id.iv_delete, (rv, view, position) -> child[0] = position);
        adapter.itemClickListener = (rv, view, position) -> {
            assertSame(adapter.getRecyclerView(), rv);
            item[0] = position;
        };
        RecyclerView rv = show(adapter);
        rv.getChildAt(2).performClick();
        rv.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, item[0]);
        assertEquals(1, child[0]);
    }

    /**
     * setItems appends: after 2 rows and then 1 more, the count is 3 and the last insert is
     * announced at start 2 with count 1. setData replaces the list and keeps the very object
     * passed in.
     */
    @Test
    public void setItemsAppendsAndAnnouncesTheRangeWhileSetDataReplaces() {
        MenuAdapter adapter = new MenuAdapter(activity);
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        adapter.setItems(list(new CartBean(), new CartBean()));
        adapter.setItems(list(new CartBean()));
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, inserted[0]);
        assertEquals(1, inserted[1]);
        List<CartBean> replacement = list(new CartBean());
        adapter.setData(replacement);
        assertSame(replacement, adapter.getData());
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Loading the same two stock rows twice still leaves two rows. Selecting all gives 2.5 × 2 + 1
     * × 1 = 6, shown with two decimals in the TextView passed to the constructor; deselecting
     * shows 0.00.
     */
    @Test
    public void cartTotalsTheSelectedRowsAndReloadsWithoutDuplicates() {
        TextView total = new TextView(activity);
        CartAdapter adapter = new CartAdapter(activity, null, null, null, null, null, total);
        adapter.setItems(list(stock(2.5, 2), stock(1, 1)));
        adapter.setItems(list(stock(2.5, 2), stock(1, 1)));
        assertEquals(2, adapter.getItemCount());
        assertFalse(adapter.isAllSelected());
        adapter.selectAll(true);
        assertTrue(adapter.isAllSelected());
        assertEquals("6.00", total.getText().toString());
        adapter.selectAll(false);
        assertEquals("0.00", total.getText().toString());
    }

    /**
     * One enabled and one disabled taste: not all are checked. selectAll(true) tells the listener
     * true; disabling row 1 again makes updateAllChecked return false, and the listener ends up
     * with false.
     */
    @Test
    public void customTasteSelectAllTellsTheListener() {
        CustomTasteAdapter adapter = new CustomTasteAdapter(activity);
        adapter.setData(list(taste(true), taste(false)));
        boolean[] told = new boolean[1];
        adapter.listener = isChecked -> told[0] = isChecked;
        assertFalse(adapter.updateAllChecked());
        adapter.selectAll(true);
        assertTrue(told[0]);
        adapter.items.get(1).enabled = false;
        assertFalse(adapter.updateAllChecked());
        assertFalse(told[0]);
    }

    /**
     * Single choice: setting 0 selects the first tag, tapping tag 2 moves the selection there and
     * reports position 2, and tapping it again leaves nothing selected. The labels are the strings
     * as given.
     */
    @Test
    public void flowLayoutSelectsOneTagAndASecondTapClearsIt() {
        TagFlowLayout layout = new TagFlowLayout(activity, null);
        TextTagAdapter adapter = new TextTagAdapter(activity, list("S", "M", "L"));
        int[] tapped = {-1};
        layout.setOnTagClickListener((view, position, parent) -> {
            tapped[0] = position;
            return true;
        });
        layout.setAdapter(adapter);
        adapter.setSelectedList(new int[]{0});
        assertEquals(Arrays.asList(0), new ArrayList<>(layout.getSelectedList()));
        assertTrue(layout.getChildAt(0).isSelected());
        layout.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
        assertEquals(Arrays.asList(2), new ArrayList<>(layout.getSelectedList()));
        assertFalse(layout.getChildAt(0).isSelected());
        assertTrue(layout.getChildAt(2).isSelected());
        layout.getChildAt(2).performClick();
        assertTrue(layout.getSelectedList().isEmpty());
        assertEquals("M", ((TextView) layout.getChildAt(1)).getText().toString());
    }

    /**
     * The tag shows the size label while the adapter still returns the bean, so the price can be
     * read by position.
     */
    @Test
    public void sizeTagsCarryTheirPrice() {
        TagFlowLayout layout = new TagFlowLayout(activity, null);
        SizePriceAdapter adapter = new SizePriceAdapter(list(new SizePriceBean("M", 3), new SizePriceBean("L", 4)));
        layout.setAdapter(adapter);
        assertEquals("L", ((TextView) layout.getChildAt(1)).getText().toString());
        assertEquals(4, adapter.getItem(1).getPrice(), 0);
    }

    /**
     * ToastUtils must hand back the generated GlideRequests type. The picture is an
     * android.resource URI to a bundled drawable, so it loads without a network.
     */
    @Test
    public void anImageLoadsIntoARowThroughTheGeneratedGlideClasses() throws InterruptedException {
        assertTrue(ToastUtils.getRequestManager(activity) instanceof GlideRequests);
        ShopGoodsBean goods = new ShopGoodsBean();
        goods.setSizePrice(new SizePriceBean("M", 3));
        goods.setPicture("android.resource://" + activity.getPackageName() + "/" + R.drawable.select_ic);
        GoodsAdapter adapter = new GoodsAdapter(activity);
        adapter.setData(list(goods));
        ImageView photo = show(adapter).getChildAt(0).findViewById(R.id.iv_goods_photo);
        Request request = new DrawableImageViewTarget(photo).getRequest();
        // Glide finishes on background threads and posts to the main looper, so the test idles
        // that looper every 10 ms for at most 500 rounds, about five seconds, before it checks.
        for (int i = 0; i < 500 && !request.isComplete(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(request.isComplete());
        assertNotNull(photo.getDrawable());
    }

    /**
     * The test's listener raises any value below 8 to 8 from inside onSlideChanged.
     */
    @Test
    public void seekBarReportsItsProgressAndKeepsTheFloorSetInItsListener() {
        VerticalSeekBar bar = new VerticalSeekBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(100, 1000));
        activity.setContentView(root);
        bar.setThumbSize(50, 50);
        // Progress is still 0 here, so clamping changes nothing and no event is recorded.
        bar.setMaxProgress(16);
        List<String> events = new ArrayList<>();
        bar.setOnSlideChangeListener(new VerticalSeekBar.OnSlideChangeListener() {
            @Override
            public void onSlideStart(VerticalSeekBar seekBar, int progress) {
                events.add("start");
            }

            @Override
            public void onSlideChanged(VerticalSeekBar seekBar, int progress, boolean isUser) {
                events.add(progress + (isUser ? "u" : ""));
                if (progress < 8) {
                    seekBar.setProgress(8);
                }
            }

            @Override
            public void onSlideStop(VerticalSeekBar seekBar, int progress) {
                events.add("stop" + progress);
            }
        });
        // 20 is clamped to 16 and recorded as "16", with no user mark.
        bar.setProgress(20);
        assertEquals(16, bar.getProgress());
        // 3 is recorded, then the listener's setProgress(8) nests a second change, so the events
        // read "3" and then "8".
        bar.setProgress(3);
        assertEquals(8, bar.getProgress());
        // Layout comes after the changes made in code because touch mapping needs the real height:
        // 1000 high with a 50 thumb gives 950 pixels of travel.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 1000);
        long now = SystemClock.uptimeMillis();
        // y 25 is the top end: ratio 0, so progress 16 for orientation 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 25, 0));
        // y 500 gives (500 − 25) / 950 = 0.5, so 8; 8 is not below the floor, so the listener
        // changes nothing and onSlideStop reports 8.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 500, 0));
        assertEquals(8, bar.getProgress());
        assertEquals(Arrays.asList("16", "3", "8", "start", "16u", "8u", "stop8"), events);
    }
}
