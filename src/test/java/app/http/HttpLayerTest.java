/*
 * Runs the com.hjq.http request classes end to end against StubServer, with the app's
 * TokenInterceptor in the OkHttp client, ApiConfig as the server and AppModule as the response
 * handler. setUp points the "coffee.api.host" property at the stub server, stores the token "t1"
 * and installs a fresh EasyConfig, so every test starts from the same global state. Each request
 * reports to the recorder listener, which appends to events, and await polls until enough events
 * have arrived while it drains the main looper, where the callbacks are delivered. The tests check
 * the order start, ok or fail, end, the wire format of each body type, silence after the owner is
 * destroyed, and a token refresh on code two.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.api.CartListRequest;
import app.api.CartSaveRequest;
import app.api.LoginRequest;
import app.api.OrderDetailsRequest;
import app.api.OssUploadRequest;
import app.api.TasteCalculatePriceRequest;
import app.auth.AppModule;
import app.auth.BaseResponse;
import app.auth.TokenInterceptor;
import app.common2.PreferenceHelper;

import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The request library stand-in with AppModule and TokenInterceptor against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * One entry per callback in arrival order; failures carry the exception message, so tests can
     * compare the whole list against a literal.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Only successful results land here, in order, so results.get(0) is the first request that
     * succeeded.
     */
    private final List<Object> results = new ArrayList<>();
    private final com.hjq.http.listener.OnHttpListener recorder = new com.hjq.http.listener.OnHttpListener() {
        public void onStart(Call call) { events.add("start"); }
        public void onSucceed(Object result) { events.add("ok"); results.add(result); }
        public void onFail(Exception e) { events.add("fail " + e.getMessage()); }
        public void onEnd(Call call) { events.add("end"); }
    };
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the lifecycle field each time it is called, so it is fine that the field is
     * assigned later in setUp.
     */
    private final LifecycleOwner owner = () -> lifecycle;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("coffee.api.host", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // A new helper replaces the shared instance, so no token or refresh token from another
        // test carries over.
        PreferenceHelper.instance = new PreferenceHelper(app);
        PreferenceHelper.getInstance().put("token", "t1");
        com.hjq.http.EasyConfig cfg = new com.hjq.http.EasyConfig(new OkHttpClient.Builder().addInterceptor(new TokenInterceptor(app)).build());
        cfg.server = new ApiConfig();
        cfg.handler = new AppModule(app);
        cfg.retryCount = 1;
        // This parameter is added to every request; the tests expect it in a GET query and in a
        // JSON body alike.
        cfg.params.put("appid", "YOUR_APP_ID");
        com.hjq.http.EasyConfig.instance = cfg;
        lifecycle = new LifecycleRegistry(owner);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @After
    public void tearDown() {
        server.stop();
        // The property is cleared so that later test classes do not send requests to the server
        // that was just stopped.
        System.clearProperty("coffee.api.host");
    }

    /**
     * Every request gets its own callback, which forwards all four events to recorder.
     */
    private com.hjq.http.listener.HttpCallback<BaseResponse> callback() {
        return new com.hjq.http.listener.HttpCallback<BaseResponse>(recorder) {
        };
    }

    /**
     * At most 150 rounds of 20 ms, about three seconds. It returns without failing when time runs
     * out, so a missing event shows up as a shorter list in the assertion that follows.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 150 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsQueryAndTokenAndDeliversInOrder() throws Exception {
        new com.hjq.http.request.GetRequest(owner).api(new CartListRequest()).request(callback());
        // Three events, start, ok and end, make up one complete request.
        await(3);
        assertEquals(List.of("start", "ok", "end"), events);
        StubServer.Req req = server.last("foreign/shoppingcart/list");
        assertEquals("GET", req.method());
        assertEquals("YOUR_APP_ID", req.params().get("appid"));
        assertEquals("t1", req.header("token"));
    }

    @Test
    public void postSendsFormJsonOrMultipartBody() throws Exception {
        // The price request is awaited alone first, so its result is results.get(0) before the
        // other two requests run at the same time.
        new com.hjq.http.request.PostRequest(owner).api(new TasteCalculatePriceRequest().setStoreId(3).setGroup("[]")).request(callback());
        await(3);
        new com.hjq.http.request.PostRequest(owner).api(new CartSaveRequest().setGoodsMealId(1).setAmount(2).setSizePrice(new SizePriceBean("M", 3.5))).request(callback());
        new com.hjq.http.request.PostRequest(owner).body(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "p.jpg",
                RequestBody.create(MediaType.parse("application/octet-stream"), "jpg")).build()).api(new OssUploadRequest()).request(callback());
        // Three requests with three events each make nine in all.
        await(9);
        // The JSON number comes back as a Double, so 3.0 is compared against it and not the
        // integer 3.
        assertEquals(3.0, ((Map) ((BaseResponse) results.get(0)).getData()).get("totalPrice"));
        StubServer.Req form = server.last("foreign/taste/calculatePrice");
        assertTrue(form.header("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("3", form.params().get("storeId"));
        StubServer.Req json = server.last("foreign/shoppingcart/saveOrUpdate");
        assertTrue(json.header("Content-Type").startsWith("application/json"));
        assertEquals("2", json.params().get("amount"));
        // The nested bean is sent as one JSON-encoded field, and the server reports it as the raw
        // text.
        assertEquals("{\"size\":\"M\",\"price\":3.5}", json.params().get("sizePrice"));
        assertEquals("YOUR_APP_ID", json.params().get("appid"));
        StubServer.Req upload = server.last("sys/oss/upload");
        assertTrue(upload.header("Content-Type").startsWith("multipart/form-data"));
        assertTrue(upload.body().contains("filename=\"p.jpg\""));
    }

    @Test
    public void serverErrorCodeAndDeadHostEndInFail() throws Exception {
        new com.hjq.http.request.GetRequest(owner).api(new OrderDetailsRequest()).request(callback());
        await(3);
        // Port 1 on the loopback address has nothing listening. Changing the property between two
        // calls shows that the host is read for each request.
        System.setProperty("coffee.api.host", "http://127.0.0.1:1/");
        new com.hjq.http.request.GetRequest(owner).api(new CartListRequest()).request(callback());
        await(6);
        // A server error code and an unreachable host both end in fail, with the handler's
        // message, and both are still framed by start and end.
        assertEquals(List.of("start", "fail Not found: orderId=0", "end", "start", "fail Network unavailable", "end"), events);
    }

    @Test
    public void destroyedOwnerGetsNoCallback() throws Exception {
        new com.hjq.http.request.GetRequest(owner).api(new CartListRequest()).request(callback());
        // The first request was sent while the owner was resumed, yet the empty events list shows
        // its callbacks are dropped once the owner is destroyed.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        new com.hjq.http.request.GetRequest(owner).api(new CartListRequest()).request(callback());
        // No event is expected here, so this wait always runs its full three seconds.
        await(1);
        assertEquals(List.of(), events);
        // Only the first request reached the server; the one made after the owner was destroyed
        // was never sent.
        assertEquals(1, server.requests.size());
    }

    @Test
    public void codeTwoRefreshesTokenAndResends() throws Exception {
        // A real login gives a refresh token that the server will accept later.
        new com.hjq.http.request.PostRequest(owner).api(new LoginRequest().name("Ann").email("ann@example.com")).request(callback());
        await(3);
        Map login = (Map) ((BaseResponse) results.get(0)).getData();
        PreferenceHelper.getInstance().put("token", "old");
        PreferenceHelper.getInstance().put("login_reference_token", login.get("refreshToken"));
        // The server answers the next call with code two once, which sets off the refresh.
        server.expireTokenOnce();
        new com.hjq.http.request.GetRequest(owner).api(new CartListRequest()).request(callback());
        await(6);
        // Only one start, ok, end appears for the cart call, so the refresh and the resend stay
        // hidden inside one request.
        assertEquals(List.of("start", "ok", "end", "start", "ok", "end"), events);
        assertEquals(login.get("refreshToken"), server.last("foreign/user/tokenRefresh").params().get("refreshToken"));
        String token = (String) PreferenceHelper.getInstance().get("token", "");
        assertEquals(token, server.last("foreign/shoppingcart/list").header("token"));
        // The new token is written both to the preferences and to the global headers that later
        // requests use.
        assertEquals(token, com.hjq.http.EasyConfig.getInstance().headers.get("token"));
        // After the refresh the stored refresh token differs from the one the login gave, so each
        // refresh replaces it.
        assertTrue(token.length() > 10 && !login.get("refreshToken").equals(PreferenceHelper.getInstance().get("login_reference_token", "")));
    }
}
