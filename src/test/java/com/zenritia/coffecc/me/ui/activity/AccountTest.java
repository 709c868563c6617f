/*
 * Walks the account screens against StubServer: login and register with their field checks, token
 * refresh during a later call, picking an avatar from the device photos or the camera, compressing
 * and uploading it, previewing photos and choosing a language. Before each test the preferences
 * are replaced, two small PNGs are written under the app's files directory and served as
 * MediaStore rows by the Photos provider, and the storage and camera permissions are granted;
 * Glide is torn down after each test. Screens are built one at a time. When one starts another,
 * the test builds the started screen from the recorded intent, and returnTo hands a result back to
 * its caller.
 */
package com.zenritia.coffecc.me.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common2.PreferenceHelper;
import app.fragment.HomeFragment;
import app.common2.UserSession;
import app.toast.ToastQueueHandler;
import app.toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.ui.activity.CameraActivity;
import com.zenritia.coffecc.ui.activity.ImagePreviewActivity;
import com.zenritia.coffecc.ui.activity.ImageSelectActivity;
import com.zenritia.coffecc.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import testing.AppTest;

/** Login, register with avatar (image picker, camera, preview) and language against the stand-in server. */
public class AccountTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two paths, one inside a "Trip" folder, so the album dialog has a folder that holds only the
     * first photo.
     */
    private String[] photos;

    /** The device's photos as MediaStore rows. */
    public static class Photos extends ContentProvider {
        /**
         * Static, so it must be set before the provider is queried; the setup method sets it on
         * every run.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * The provider only answers queries; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void freshPrefsAndDevicePhotos() throws Exception {
        // A new helper drops any token, refresh token or locale that an earlier test saved.
        PreferenceHelper.instance = new PreferenceHelper(app);
        // The folder has to exist before a file can be written into it.
        new File(app.getFilesDir(), "Trip").mkdirs();
        photos = new String[]{new File(app.getFilesDir(), "Trip/a.png").getPath(), new File(app.getFilesDir(), "b.png").getPath()};
        for (String path : photos) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                // An 8 by 8 PNG is enough for a file that decodes as an image.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Photos.paths = photos;
        // "media" is MediaStore's authority, so the screens' MediaStore queries reach Photos.
        Robolectric.setupContentProvider(Photos.class, "media");
        // Granted up front, so the picker and the camera screen run without asking for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void releaseGlide() {
        // Glide's shared instance is released, so requests from one test do not carry over into
        // the next.
        Glide.tearDown();
    }

    /**
     * Looks in the pending toast queue, not at the toast on screen, so it holds right after the
     * action that queued the text.
     */
    private boolean toasted(CharSequence text) {
        return ((ToastQueueHandler) ToastUtils.queue).messageQueue.contains(text);
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The picked screen answers and the caller comes back to the front. */
    private void returnTo(ActivityController<?> caller, Intent request, Activity callee) {
        // The callee's result code and data are delivered to the caller, and a pause and resume
        // then take the caller through the same path it follows after another screen closes.
        shadowOf(caller.get()).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        caller.pause().resume();
    }

    /**
     * Waits until the recycler has bound that adapter position, then returns its holder.
     */
    private RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Logs in on the login screen, opens the main screen it starts and returns its home tab. */
    private HomeFragment logIn(String name, String mail) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name_et, name);
        type(login, R.id.user_mailbox_et, mail);
        login.findViewById(R.id.btn_login_commit).performClick();
        await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        return (HomeFragment) ((com.hjq.base.BaseFragmentAdapter<?>) ((ViewPager) main.findViewById(R.id.vp_pager)).getAdapter()).getItem(0);
    }

    private ImageSelectActivity picker() {
        Intent intent = new Intent(app, ImageSelectActivity.class).putExtra("amount", 1);
        return Robolectric.buildActivity(ImageSelectActivity.class, intent).setup().get();
    }

    @Test
    public void loginChecksFieldsThenStoresTheSessionAndReturnsToTheApp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the name prompt is the one toasted, so the name is checked
        // first.
        login.findViewById(R.id.btn_login_commit).performClick();
        assertTrue(toasted(app.getString(R.string.your_name)));
        type(login, R.id.user_name_et, "Ann");
        // A mail of only a space still counts as missing, and no request is sent while either
        // check fails.
        type(login, R.id.user_mailbox_et, " ");
        login.findViewById(R.id.btn_login_commit).performClick();
        assertTrue(toasted(app.getString(R.string.your_mail)));
        assertNull(server.last("foreign/user/login"));

        type(login, R.id.user_mailbox_et, "ann@example.com");
        login.findViewById(R.id.btn_login_commit).performClick();
        await(login::isFinishing);
        assertEquals("POST", server.last("foreign/user/login").method());
        assertTrue(UserSession.isLoggedIn());
        String token = (String) PreferenceHelper.getInstance().get("token", "");
        // Length above ten only shows that a real token from the server was stored, not an empty
        // one.
        assertTrue(token.length() > 10);
        // The same token is placed in the global request headers, so later calls carry it.
        assertEquals(token, com.hjq.http.EasyConfig.getInstance().headers.get("token"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoUsersLogInInTurnAndEachSessionAndHeaderIsTheirs() throws Exception {
        // Starts at 0, so the first pass only needs an id above zero; the second pass must then
        // get an id different from the first user's.
        int firstId = 0;
        for (String name : new String[] {"Ann", "Bob"}) {
            HomeFragment home = logIn(name, name.toLowerCase(Locale.ROOT) + "@example.com");
            assertEquals(name, home.userNameView.getText().toString());
            assertEquals(name, UserSession.getUserNickname());
            assertEquals(PreferenceHelper.getInstance().get("token", ""), UserSession.getUserToken());
            assertTrue(UserSession.getUserId() > 0 && UserSession.getUserId() != firstId);
            firstId = UserSession.getUserId();
        }
    }

    @Test
    public void loginFailureShowsTheMessage() throws Exception {
        // Port 1 on the loopback address refuses connections, so the login call fails.
        System.setProperty("coffee.api.host", "http://127.0.0.1:1/");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name_et, "Ann");
        type(login, R.id.user_mailbox_et, "ann@example.com");
        login.findViewById(R.id.btn_login_commit).performClick();
        await(() -> toasted("Network unavailable"));
        // After a failure the screen stays open and no session is stored.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void expiredTokenIsRefreshedWithTheSessionTheLoginStored() throws Exception {
        logIn("Ann", "ann@example.com");
        // The refresh token that the login saved, used below to check which token the refresh
        // sends.
        String refreshToken = (String) PreferenceHelper.getInstance().get("login_reference_token", "");

        // The next call is answered with code two once; the register call that follows has to pass
        // through a refresh.
        server.expireTokenOnce();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.user_name_et, "Bob");
        type(register, R.id.user_email_et, "bob@example.com");
        register.findViewById(R.id.btn_register_commit).performClick();
        // The dialog that register shows on success tells the test the register call has been
        // answered.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(refreshToken, server.last("foreign/user/tokenRefresh").params().get("refreshToken"));
        assertEquals(String.valueOf(UserSession.getUserInfo().id), server.last("foreign/user/tokenRefresh").params().get("userId"));
        // The register call is resent with the new token that the refresh stored.
        assertEquals(PreferenceHelper.getInstance().get("token", ""), server.last("foreign/user/register").header("token"));

        // a refused refresh (that refresh token was used up above) still resends the call, with no token
        PreferenceHelper.getInstance().put("login_reference_token", refreshToken);
        // The stale refresh token stored on the line before is refused, and the resent register
        // call then goes out with an empty token header.
        server.expireTokenOnce();
        type(register, R.id.user_name_et, "Cy");
        register.findViewById(R.id.btn_register_commit).performClick();
        await(() -> "".equals(server.last("foreign/user/register").header("token")));
        assertEquals("Cy", server.last("foreign/user/register").params().get("name"));
    }

    @Test
    public void registerChecksFieldsThenOffersCloseOrLogin() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Name is checked before email here too, and nothing is sent while either is missing.
        register.findViewById(R.id.btn_register_commit).performClick();
        assertTrue(toasted(app.getString(R.string.your_name)));
        type(register, R.id.user_name_et, "Cy");
        register.findViewById(R.id.btn_register_commit).performClick();
        assertTrue(toasted(app.getString(R.string.your_mail)));
        assertNull(server.last("foreign/user/register"));

        type(register, R.id.user_email_et, "cy@example.com");
        register.findViewById(R.id.btn_register_commit).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Cy", server.last("foreign/user/register").params().get("name"));
        assertEquals("cy@example.com", server.last("foreign/user/register").params().get("email"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button only dismisses the dialog; the register screen stays.
        dialog.findViewById(R.id.dialog_close_view).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(register.isFinishing());

        register.findViewById(R.id.btn_register_commit).performClick();
        // The second submit is awaited by comparing with the first dialog, since until a new one
        // appears the latest dialog is still the old one.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        // The dialog's confirm button opens the login screen and finishes register.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_custom_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void avatarIsPickedCompressedUploadedAndShown() throws Exception {
        // The controller is kept so that returnTo can pause and resume the register screen.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        register.findViewById(R.id.user_pic_iv).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, pick).setup().get();
        // Confirming with nothing selected returns nothing to upload, so no upload request is
        // sent.
        picker.findViewById(R.id.btn_image_select_confirm).performClick();
        returnTo(screen, pick, picker);
        assertNull(server.last("sys/oss/upload"));

        register.findViewById(R.id.user_pic_iv).performClick();
        pick = shadowOf(register).getNextStartedActivityForResult().intent;
        picker = Robolectric.buildActivity(ImageSelectActivity.class, pick).setup().get();
        // Both device photos are listed before an album is chosen.
        assertEquals(2, picker.adapter.getItemCount());
        // The right title view opens the album dialog, and its row 1 is the "Trip" folder.
        picker.getTitleBar().getChildAt(2).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_album_list), 1).itemView.performClick();
        // 400 ms of looper time lets the dialog close and the grid reload with the folder's one
        // photo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of(photos[0]), picker.adapter.items);
        // The check box at grid position 0 selects the photo, and confirm returns it to register.
        row(picker.findViewById(R.id.rv_image_select_list), 0).itemView.findViewById(R.id.iv_image_select_check).performClick();
        picker.findViewById(R.id.btn_image_select_confirm).performClick();
        returnTo(screen, pick, picker);

        // picturePath is set once the upload has been answered, and the avatar's Glide request
        // must then finish loading.
        await(() -> register.picturePath != null);
        com.bumptech.glide.request.Request shown = new DrawableImageViewTarget(register.avatarView).getRequest();
        await(shown::isComplete);
        // The upload carries the compressed copy under its fixed name, not the picked file.
        assertTrue(server.last("sys/oss/upload").body().contains("filename=\"compress_user_photo.jpg\""));
        byte[] compressed = Files.readAllBytes(new File(app.getExternalCacheDir(), "compress_user_photo.jpg").toPath());
        Request image = new Request.Builder().url(register.picturePath).build();
        // Fetching the returned URL gives back the compressed file byte for byte, so the server
        // keeps exactly what was uploaded.
        assertArrayEquals(compressed, new OkHttpClient().newCall(image).execute().body().bytes());

        // The account registered with the avatar then logs in, and the home tab's photo request
        // must use the uploaded URL.
        type(register, R.id.user_name_et, "Cy");
        type(register, R.id.user_email_et, "cy@example.com");
        register.findViewById(R.id.btn_register_commit).performClick();
        await(() -> server.last("foreign/user/register") != null);
        HomeFragment home = logIn("Cy", "cy@example.com");
        assertTrue(new DrawableImageViewTarget(home.userPhotoView).getRequest().toString().contains(register.picturePath));
    }

    @Test
    public void cameraShootsIntoTheProviderFileAndReturnsIt() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Points the external storage root at the parent of the public DCIM directory, so that
        // directory sits under the storage root.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        ImageSelectActivity picker = picker();
        picker.findViewById(R.id.iv_image_select_camera).performClick();
        ShadowActivity.IntentForResult start = shadowOf(picker).getNextStartedActivityForResult();
        // The picker creates the target file before the camera screen runs, and passes it in the
        // intent.
        File file = (File) start.intent.getSerializableExtra("file");
        assertTrue(file.exists());

        // No app handles image capture yet, so the camera screen toasts a failure and finishes.
        CameraActivity noCamera = Robolectric.buildActivity(CameraActivity.class, start.intent).setup().get();
        assertTrue(toasted(app.getString(R.string.camera_launch_fail)));
        assertTrue(noCamera.isFinishing());

        // Registering an activity for the capture action lets the second camera screen start a
        // capture.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start.intent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes through the provider with this authority into the picker's file.
        assertEquals("com.hjq.base.provider", output.getAuthority());
        // An OK result with no data is enough; the camera screen passes OK on to its own result.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // On OK the picker selects the file and puts it at the top of its grid.
        shadowOf(picker).receiveResult(start.intent, Activity.RESULT_OK, null);
        assertEquals(List.of(file.getPath()), picker.selectImages);
        assertEquals(file.getPath(), picker.adapter.getItem(0));
    }

    @Test
    public void previewPagesThePhotosAndATapCloses() throws Exception {
        ImageSelectActivity picker = picker();
        RecyclerView grid = picker.findViewById(R.id.rv_image_select_list);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without an active network, tapping a photo only toasts and opens no preview; the network
        // is put back after.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row(grid, 1).itemView.performClick();
        assertTrue(toasted(app.getString(R.string.common_network)));
        assertNull(shadowOf(picker).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        row(grid, 1).itemView.performClick();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        ViewPager pager = preview.findViewById(R.id.vp_image_preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The preview holds both photos and opens on the one tapped, index 1.
        assertEquals(1, pager.getCurrentItem());
        await(() -> pager.getChildCount() > 0);
        // A tap on a page closes the preview.
        pager.getChildAt(0).performClick();
        assertTrue(preview.isFinishing());

        Intent none = new Intent(app, ImagePreviewActivity.class).putStringArrayListExtra("picture", new ArrayList<>());
        // With an empty picture list the preview finishes as soon as it is built.
        assertTrue(Robolectric.buildActivity(ImagePreviewActivity.class, none).setup().get().isFinishing());
    }

    @Test
    public void languageSavesTheChoiceRestartsAndFollowSystemClearsIt() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Six entries, with entry 0, the one that follows the system language, marked at first.
        assertEquals(6, language.adapter.getItemCount());
        assertTrue(language.adapter.getItem(0).isDefault);
        // Row 5 is the German entry, and the right title view saves the choice.
        row(language.findViewById(R.id.rv_status_list), 5).itemView.performClick();
        language.getTitleBar().getChildAt(2).performClick();
        assertEquals("de", PreferenceHelper.getInstance().get("locale_language", ""));
        assertEquals("DE", PreferenceHelper.getInstance().get("locale_countrye", ""));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Saving starts the main screen with exactly the new-task and clear-task flags and kills
        // the process, so the whole app restarts in the chosen language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        TabLayout tabs = Robolectric.buildActivity(MainActivity.class, restart).setup().get().findViewById(R.id.tl_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // Every tab title on the restarted main screen comes out in German.
        assertEquals(List.of("Start", "Menü", "Geschäft", "Warenkorb", "Ich"), titles);

        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // A newly built screen uses the saved locale, and the list marks row 5 instead of row 0.
        assertEquals(new Locale("de", "DE"), again.getResources().getConfiguration().getLocales().get(0));
        assertFalse(again.adapter.getItem(0).isDefault);
        assertTrue(again.adapter.getItem(5).isDefault);
        row(again.findViewById(R.id.rv_status_list), 0).itemView.performClick();
        again.getTitleBar().getChildAt(2).performClick();
        // Choosing entry 0 stores an empty language, so the app follows the system again.
        assertEquals("", PreferenceHelper.getInstance().get("locale_language", ""));
    }
}
