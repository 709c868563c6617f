/*
 * Starts the app the way a launcher would: it resolves the package's launch intent, builds that
 * activity, waits until the home list holds three rows from the server that the shared base
 * starts, then prints the visible texts and saves a PNG of the screen. texts walks the view tree
 * depth first and keeps only text views that are shown, have an on-screen rectangle and are not
 * empty, so hidden pages and blank labels stay out. Native graphics mode makes the drawn bitmap
 * hold real pixels. The other tests check that a saved language reaches a newly built main screen
 * and that the second and third tabs show their pages.
 */
package com.zenritia.coffecc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common2.PreferenceHelper;
import app.toast.ToastUtils;

import com.zenritia.coffecc.common.MyApplication;
import com.zenritia.coffecc.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;

/**
 * The app start: MyApplication, then the launcher intent, against the backend stand-in. Prints the first screen's
 * visible texts and saves target/start-screen.png (README: mvn -B -ntp test -Dtest=StartAppTest).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    /**
     * Results are appended in tree order, parents before children, into the list the caller passes
     * in.
     */
    private static void texts(View view, List<String> out) {
        // isShown alone would keep views that are clipped off screen; requiring a global visible
        // rectangle drops them too.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheHomeScreenFilledFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that the application class declared in the manifest was used to start the app.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch intent, so the test follows whatever activity the
        // manifest marks as the launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        View root = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        // Each poll moves the main looper on by 50 ms so posted work runs, and it stops once the
        // list has its three rows.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((RecyclerView) root.findViewById(R.id.rv_status_list)).getAdapter().getItemCount() == 3;
        });
        settle();
        // Cleared before the walk so that only texts from the settled screen are reported.
        shown.clear();
        texts(root, shown);
        System.out.println("Server: " + server.url() + "\nFirst screen (" + launcher.getSimpleName() + "): " + shown);
        // The bitmap takes the size of the decor view, so it needs the layout done by setup and by
        // the wait above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        // Both texts must be visible on the first screen for the test to pass.
        assertTrue(shown.contains("Home") && shown.contains("Log in"));
    }

    @Test
    public void savedLanguageIsAppliedToEachNewScreen() {
        // Written before the activity is built, because the asserted locale is read from the
        // screen once it has been created.
        PreferenceHelper.getInstance().put("locale_language", "fr");
        PreferenceHelper.getInstance().put("locale_countrye", "FR");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Locale.FRANCE, ToastUtils.getLocale(activity));
    }

    @Test
    public void menuAndShopTabsShowTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        for (int tab = 1; tab <= 2; tab++) {
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // Each of these pages is expected to be a single text view that shows its own tab
            // title.
            View page = ((Fragment) ((com.hjq.base.BaseFragmentAdapter<?>) pager.getAdapter()).getItem(tab)).getView();
            assertEquals(pager.getAdapter().getPageTitle(tab), ((TextView) page).getText());
            assertTrue(page.isShown());
        }
    }
}
