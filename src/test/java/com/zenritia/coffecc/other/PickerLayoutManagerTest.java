/*
 * Checks, under Robolectric, that a RecyclerView using PickerLayoutManager still has a fling
 * listener after it is detached from and put back on a window; the test treats a non-null fling
 * listener as the list still snapping.
 */
package com.zenritia.coffecc.other;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerLayoutManagerTest {

    @Test
    public void aListSnapsAgainAfterItIsTakenOffAndPutBackOnTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new PickerLayoutManager());
        root.addView(list);
        // Removing and re-adding the same view runs a full detach and attach cycle, so the
        // assertion holds only if the listener survives that cycle or is set again.
        root.removeView(list);
        root.addView(list);
        assertNotNull(list.getOnFlingListener());
    }
}
