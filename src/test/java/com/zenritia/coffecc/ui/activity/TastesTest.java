/*
 * Robolectric tests for the screens that build, price, list, save and delete a user's coffee
 * tastes. They run against the request-recording server as the user `ann`, who is logged in before
 * each test. `saveTaste` seeds tastes through direct HTTP so a screen starts with known data.
 * `open` waits until the screen's first requests have been answered. `row` forces layout so list
 * rows can be read and clicked, while `toasted` and `release` observe toasts and drive seek bars.
 * Assertions check the requests the server recorded, the result or next intent a screen produced,
 * and the text shown.
 */
package com.zenritia.coffecc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Config;
import app.common2.PreferenceHelper;
import app.toast.ToastQueueHandler;
import app.toast.ToastUtils;

import com.google.gson.JsonParser;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.TasteBean;
import com.zenritia.coffecc.me.ui.activity.MyCustomTasteActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Customize coffee, office custom taste, coffee list, custom coffee list and my tastes. */
public class TastesTest extends AppTest {

    @Before
    public void user() throws Exception {
        Config.selectedStoreId = 0;
        login("ann");
    }

    /**
     * Posts directly with a separate `OkHttpClient`, outside the app's own client, using the token
     * that `user()` stored. The call is synchronous. The picture is the name plus `.png`, which is
     * why a later test expects `Morning.png`. The returned value is `data.id` from the reply, used
     * later to pick a taste by id.
     */
    private int saveTaste(String name, int goodsId) throws Exception {
        Request request = new Request.Builder().url(server.url() + "foreign/taste/saveOrUpdate")
                .header("token", (String) PreferenceHelper.getInstance().get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"goodsId\":" + goodsId + ",\"name\":\"" + name + "\",\"picture\":\"" + name + ".png\",\"dosing\":[]}")).build();
        // `execute()` blocks until the server replies, so the taste exists before the screen under
        // test asks for it.
        String text = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * Unlike `StorePickerTest`'s `open`, this settles after setup. The screen's first replies are
     * handled by the time it returns, so tests here can assert at once without `await`.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /**
     * Robolectric does not lay views out on its own. Measuring at exactly 1000 px wide and at most
     * 2000 px tall, then laying out, creates view holders for the rows that fit; a row below that
     * height would give null. Because it remeasures on every call, calling it twice for the same
     * row is harmless.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the message queue of the `ToastQueueHandler` that `AppTest` installs fresh before each
     * test, so a message from an earlier test cannot match.
     */
    private static boolean toasted(String text) {
        return ((ToastQueueHandler) ToastUtils.queue).messageQueue.contains(text);
    }

    /**
     * A down and an up at x = 10 with the same timestamp. The bar treats this as a touch that
     * started and ended, so its stop-tracking callback runs just as after a drag.
     */
    private static void release(View bar) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    @Test
    public void customizeSlidersPriceTheTasteOnRelease() throws Exception {
        CustomizeCoffeeActivity activity = open(CustomizeCoffeeActivity.class, new Intent().putExtra("goodsId", 1));
        assertEquals(2, activity.seekBars.size());
        assertEquals(5, activity.seekBars.get(0).getMax());

        release(activity.coffeeSizeBar);
        // Releasing the size bar prices the taste from the server: the price reads 4.5 and the
        // size 16g.
        await(() -> activity.customPriceText.getText().toString().equals("4.5"));
        assertEquals("16g", activity.coffeeSizeText.getText().toString());

        SeekBar sugar = activity.seekBars.get(0);
        sugar.setProgress(3);
        // `setProgress` alone reports a change that is not from the user. Pricing runs on
        // stop-tracking, so the listener is called directly. Moving sugar to 3 raises the price
        // from 4.5 to 5.5.
        shadowOf(sugar).getOnSeekBarChangeListener().onStopTrackingTouch(sugar);
        await(() -> activity.customPriceText.getText().toString().equals("5.5"));
    }

    @Test
    public void customizeNeedsANameThenSavesAndReturnsTheTaste() throws Exception {
        CustomizeCoffeeActivity activity = open(CustomizeCoffeeActivity.class, new Intent().putExtra("goodsId", 1));
        activity.findViewById(R.id.btn_buy).performClick();
        // Without a name the screen only toasts, and `server.last` stays null because no save
        // request was sent.
        assertTrue(toasted("Please enter a name"));
        assertNull(server.last("foreign/taste/saveOrUpdate"));

        activity.tasteNameEdit.setText("Strong");
        activity.seekBars.get(0).setProgress(4);
        activity.findViewById(R.id.btn_buy).performClick();
        await(activity::isFinishing);
        String saved = server.last("foreign/taste/saveOrUpdate").body();
        // The body must carry the typed name, the dosage 4 set on the first bar, and the goods
        // image path. The body is passed as the assertion message so a failure shows it.
        assertTrue(saved, saved.contains("\"name\":\"Strong\"") && saved.contains("\"dosage\":4") && saved.contains("img/latte.png"));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the dosing list, with the first entry at the dosage 4 that was set.
        assertEquals(4, ((List<ParamBean>) result.getSerializableExtra("taste")).get(0).getDosage());
    }

    @Test
    public void customizeEditsTheChosenTaste() throws Exception {
        int id = saveTaste("Morning", 1);
        // A second taste is saved so the screen must load the chosen one by its id, not just the
        // only one.
        saveTaste("Light", 2);
        CustomizeCoffeeActivity activity = open(CustomizeCoffeeActivity.class, new Intent().putExtra("tasteId", id));
        assertEquals(2, activity.seekBars.size());
        activity.tasteNameEdit.setText("Noon");
        activity.findViewById(R.id.btn_save).performClick();
        await(activity::isFinishing);
        // The id is sent with the save, so the server updates taste `id` instead of creating a new
        // one.
        assertEquals(String.valueOf(id), server.last("foreign/taste/saveOrUpdate").params().get("id"));
    }

    @Test
    public void officeCustomLoadsTheTasteAndSavesItUnderAName() throws Exception {
        int id = saveTaste("Morning", 1);
        saveTaste("Light", 2);
        OfficeCustomActivity activity = open(OfficeCustomActivity.class, new Intent().putExtra("tasteId", id).putExtra("type", 1));
        assertEquals("Morning", activity.tasteNameTv.getText().toString());
        assertEquals(2, activity.seekBars.size());
        // The second bar starts at the dosage the server returns for this taste, here 2.
        assertEquals(2, activity.seekBars.get(1).getProgress());
        activity.findViewById(R.id.btn_buy).performClick();
        // Buying starts the next screen with a goods list whose first item carries the taste's
        // name and goods id 1.
        MakeCoffeeBean.Goods goods = ((List<MakeCoffeeBean.Goods>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("goodsList")).get(0);
        assertEquals(Arrays.asList("Morning", 1), Arrays.asList(goods.getName(), goods.getGoodsId()));

        activity.coffeeNameEdit.setText("Evening");
        activity.findViewById(R.id.btn_save).performClick();
        await(activity::isFinishing);
        Map<String, String> saved = server.last("foreign/taste/saveOrUpdate").params();
        // Saving under the new name keeps the original id, goods id and picture; only the name
        // changes to `Evening`.
        assertEquals(Arrays.asList(String.valueOf(id), "1", "Evening", "Morning.png"), Arrays.asList(saved.get("id"), saved.get("goodsId"), saved.get("name"), saved.get("picture")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void coffeeListOpensCustomizeAndClosesOnASavedTaste() throws Exception {
        CoffeeListActivity activity = open(CoffeeListActivity.class, new Intent().putExtra("toActivity", "myTaste"));
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("Americano", ((TextView) row(activity.recyclerView, 1).findViewById(R.id.tv_name)).getText().toString());
        // Clicking the second row, `Americano`, opens customizing for its goods id 2, with
        // `isGoBuy` set.
        row(activity.recyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizeCoffeeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsId", 0));
        assertTrue(next.getBooleanExtra("isGoBuy", false));

        // Feeds an OK result back as if the customize screen had saved. The list then finishes
        // with OK itself, passing the outcome to its own caller.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customCoffeeListReturnsThePickedTaste() throws Exception {
        int id = saveTaste("Morning", 1);
        saveTaste("Light", 2);
        CustomCoffeeListActivity activity = open(CustomCoffeeListActivity.class, new Intent().putExtra("goodsId", 1));
        // The count reflects the two tastes saved above.
        assertEquals("2 cups of coffee", activity.customNum.getText().toString());
        // Each dosing is written as name, colon, amount and a trailing space, so two dosings give
        // `Sugar:1 Milk:2 ` with the space at the end.
        assertEquals("Sugar:1 Milk:2 ", ((TextView) row(activity.statusList, 0).findViewById(R.id.tv_taste)).getText().toString());
        row(activity.statusList, 0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(id, edit.getIntExtra("tasteId", 0));
        // An OK result from editing is settled so any reload completes. Unlike the coffee list,
        // this screen stays open.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        settle();
        assertTrue(!activity.isFinishing());

        activity.findViewById(R.id.btn_buy).performClick();
        // Buying with no taste ticked only toasts and keeps the screen open.
        assertTrue(toasted("Please choose a flavor"));
        assertTrue(!activity.isFinishing());

        // Ticks the row at index 1 through its check view; clicking the row itself would open the
        // editor instead.
        row(activity.statusList, 1).findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.btn_buy).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries `type` 0 and the picked taste's dosing list, whose first entry is
        // `Sugar` with dosing id 1.
        assertEquals(0, result.getIntExtra("type", -1));
        List<TasteBean> taste = (List<TasteBean>) result.getSerializableExtra("taste");
        assertEquals("Sugar", taste.get(0).getName());
        assertEquals(1, taste.get(0).getDosingId());
    }

    @Test
    public void myTastesEditModeSelectsAllAndDeletesTheSelected() throws Exception {
        int id = saveTaste("Morning", 1);
        saveTaste("Light", 2);
        MyCustomTasteActivity activity = open(MyCustomTasteActivity.class, new Intent());
        assertEquals("2 cups of coffee", activity.customNumText.getText().toString());
        assertEquals("Morning", ((TextView) row(activity.recyclerView, 0).findViewById(R.id.tv_name)).getText().toString());
        row(activity.recyclerView, 0).performClick();
        // Outside edit mode, clicking a row opens the editor for that taste's id.
        assertEquals(id, shadowOf(activity).getNextStartedActivity().getIntExtra("tasteId", 0));

        ViewGroup bar = activity.getTitleBar();
        // The Edit button is found by its text among the title bar's children, and each child is
        // cast to `TextView` to read it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("Edit".contentEquals(((TextView) bar.getChildAt(i)).getText())) bar.getChildAt(i).performClick();
        }
        assertEquals(View.VISIBLE, activity.deleteLayout.getVisibility());
        assertEquals(View.GONE, activity.newLayout.getVisibility());
        assertEquals("Done", activity.getRightTitle().toString());

        activity.findViewById(R.id.btn_delete).performClick();
        // Deleting with nothing selected toasts, and no delete request is sent.
        assertTrue(toasted("Please select the product to be purchased"));
        assertNull(server.last("foreign/taste/delete"));

        // Select-all ticks both rows; unticking row 1 then leaves only `Morning` selected, so only
        // it is deleted.
        activity.findViewById(R.id.ll_select_all).performClick();
        assertTrue(activity.adapter.allChecked);
        row(activity.recyclerView, 1).findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        // Success is shown in a hint dialog, not a toast. The settle that follows lets the reload
        // after deletion finish before the list is read.
        await(() -> "Successfully deleted!".equals(hint()));
        settle();
        assertEquals("Light", activity.adapter.getItem(0).name);
        assertEquals("1 cups of coffee", activity.customNumText.getText().toString());
        assertEquals(View.GONE, activity.deleteLayout.getVisibility());
        // After the delete the screen leaves edit mode: the delete bar hides and the title returns
        // to `Edit`.
        assertEquals("Edit", activity.getRightTitle().toString());
    }
}
