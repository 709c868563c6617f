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
import com.zenritia.coffecc.http.response.TasteBean;
import com.zenritia.coffecc.me.ui.activity.MyCustomTasteActivity;

import java.util.List;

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
        Config.count = 0;
        login("ann");
    }

    private int saveTaste(String name, int goodsId) throws Exception {
        Request request = new Request.Builder().url(server.url() + "foreign/taste/saveOrUpdate")
                .header("token", (String) PreferenceHelper.getInstance().get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"goodsId\":" + goodsId + ",\"name\":\"" + name + "\"}")).build();
        String text = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean toasted(String text) {
        return ((ToastQueueHandler) ToastUtils.queue).messageQueue.contains(text);
    }

    private static void release(View bar) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    @Test
    public void customizeSlidersPriceTheTasteOnRelease() throws Exception {
        CustomizeCoffeeActivity activity = open(CustomizeCoffeeActivity.class, new Intent().putExtra("goodsId", 1));
        assertEquals(1, activity.seekBars.size());
        assertEquals(4, activity.seekBars.get(0).getMax());

        release(activity.coffeeSizeBar);
        await(() -> activity.customPriceText.getText().toString().equals("3.0"));
        assertEquals("16g", activity.coffeeSizeText.getText().toString());

        SeekBar chocolate = activity.seekBars.get(0);
        activity.customPriceText.setText("");
        shadowOf(chocolate).getOnSeekBarChangeListener().onStopTrackingTouch(chocolate);
        await(() -> activity.customPriceText.getText().toString().equals("3.0"));
    }

    @Test
    public void customizeNeedsANameThenSavesAndReturnsTheTaste() throws Exception {
        CustomizeCoffeeActivity activity = open(CustomizeCoffeeActivity.class, new Intent().putExtra("goodsId", 1));
        activity.findViewById(R.id.btn_buy).performClick();
        assertTrue(toasted("Please enter a name"));
        assertNull(server.last("foreign/taste/saveOrUpdate"));

        activity.tasteNameEdit.setText("Strong");
        activity.findViewById(R.id.btn_buy).performClick();
        await(activity::isFinishing);
        assertEquals("POST", server.last("foreign/taste/saveOrUpdate").method());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, ((List<?>) result.getSerializableExtra("taste")).size());
    }

    @Test
    public void officeCustomLoadsTheTasteAndSavesItUnderAName() throws Exception {
        int id = saveTaste("Morning", 1);
        OfficeCustomActivity activity = open(OfficeCustomActivity.class, new Intent().putExtra("tasteId", id).putExtra("type", 1));
        assertEquals("Morning", activity.tasteNameTv.getText().toString());
        assertEquals(2, activity.seekBars.size());
        assertEquals(2, activity.seekBars.get(1).getProgress());

        activity.coffeeNameEdit.setText("Evening");
        activity.findViewById(R.id.btn_save).performClick();
        await(activity::isFinishing);
        assertEquals("POST", server.last("foreign/taste/saveOrUpdate").method());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void coffeeListOpensCustomizeAndClosesOnASavedTaste() throws Exception {
        CoffeeListActivity activity = open(CoffeeListActivity.class, new Intent().putExtra("toActivity", "myTaste"));
        assertEquals(3, activity.adapter.getItemCount());
        row(activity.recyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizeCoffeeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsId", 0));
        assertTrue(next.getBooleanExtra("isGoBuy", false));

        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customCoffeeListReturnsThePickedTaste() throws Exception {
        saveTaste("Morning", 1);
        saveTaste("Light", 2);
        CustomCoffeeListActivity activity = open(CustomCoffeeListActivity.class, new Intent().putExtra("goodsId", 1));
        assertEquals("2 cups of coffee", activity.customNum.getText().toString());

        activity.findViewById(R.id.btn_buy).performClick();
        assertTrue(toasted("Please choose a flavor"));
        assertTrue(!activity.isFinishing());

        row(activity.statusList, 1).findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.btn_buy).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("type", -1));
        List<TasteBean> taste = (List<TasteBean>) result.getSerializableExtra("taste");
        assertEquals("Sugar", taste.get(0).getName());
        assertEquals(1, taste.get(0).getDosingId());
    }

    @Test
    public void myTastesEditModeSelectsAllAndDeletesTheSelected() throws Exception {
        saveTaste("Morning", 1);
        saveTaste("Light", 2);
        MyCustomTasteActivity activity = open(MyCustomTasteActivity.class, new Intent());
        assertEquals("2 cups of coffee", activity.customNumText.getText().toString());

        ViewGroup bar = activity.getTitleBar();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("Edit".contentEquals(((TextView) bar.getChildAt(i)).getText())) bar.getChildAt(i).performClick();
        }
        assertEquals(View.VISIBLE, activity.deleteLayout.getVisibility());
        assertEquals(View.GONE, activity.newLayout.getVisibility());
        assertEquals("Done", activity.getRightTitle().toString());

        activity.findViewById(R.id.btn_delete).performClick();
        assertTrue(toasted("Please select the product to be purchased"));
        assertNull(server.last("foreign/taste/delete"));

        activity.findViewById(R.id.ll_select_all).performClick();
        assertTrue(activity.adapter.allChecked);
        activity.findViewById(R.id.btn_delete).performClick();
        await(() -> "Successfully deleted!".equals(hint()));
        assertEquals("POST", server.last("foreign/taste/delete").method());
    }
}
