/*
 * Adds the saved token header to each request and watches replies for code 2; on that code it
 * fetches a new token with a separate blocking call, stores any token it gets, and sends the
 * original request once more. The reply body is buffered and read from a copy, so a reply that
 * needs no refresh is passed on still readable. Both tokens live in PreferenceHelper, and a
 * successful refresh also sets the global EasyHttp header.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import app.toast.ToastUtils;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.model.EmptyBean;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    /**
     * The context is neither kept nor used.
     */
    public TokenInterceptor(Context context) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //添加请求头
        Request.Builder builder = request.newBuilder();
        // With no token saved the header is sent as an empty string; header() replaces any token
        // header the request already had.
        builder.header("token", (String)PreferenceHelper.getInstance().get("token", "") );
        //创建新的请求
        builder.method(request.method(), request.body());
        Request newRequest = builder.build();

        //处理请求
        Response response = chain.proceed(newRequest);

        ResponseBody body=response.body();

        //获取body
        BufferedSource source = body.source();
        // Pulls the whole body into the buffer so it can be read without consuming it.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        //响应数据的编码
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;

        //响应的数据
        String strBody = buffer.clone().readString(charset);
        boolean isRefreshToken = false;
        try {
            JSONObject json=new JSONObject(strBody);
            // Only a JSON reply with code 2 triggers a refresh; a missing code counts as 0, and a
            // non-JSON body lands in the catch and the reply is returned untouched.
            if(json.optInt("code",0)==2){
                isRefreshToken = true;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //判断是否登陆过期
        if (isRefreshToken) {
            //刷新token
            OkHttpClient client = new OkHttpClient();
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("userId", String.valueOf(UserSession.getUserId()));
            // With no refresh token saved, an empty string is posted.
            formBody.add("refreshToken", (String)PreferenceHelper.getInstance().get("login_reference_token", ""));
            Request.Builder refreshBuilder = new Request.Builder();
            // The host comes from the coffee.api.host system property, falling back to the
            // built-in default when it is unset.
            refreshBuilder.url(System.getProperty("coffee.api.host", "https://api.example/") + "foreign/user/tokenRefresh");
            refreshBuilder.method("POST", formBody.build());
            Request refreshRequest = refreshBuilder.build();
            String token = "";
            try {
                // The plain client built above lacks this interceptor, so the refresh call cannot
                // loop back here; execute() blocks this thread until the reply arrives.
                Response refreshResponse = client.newCall(refreshRequest).execute();
                ResponseBody responseBody = refreshResponse.body();
                String resStr = responseBody.string();
                BaseResponse refreshReply = ToastUtils.fromJson(resStr, BaseResponse.class);
                if(refreshReply != null){
                    Log.d("TAG", "=====" + ToastUtils.toJson(refreshReply.getData()));
                    // The data field was parsed without a type, so it is written back to JSON and
                    // read again as EmptyBean to reach its token fields.
                    EmptyBean loginBean = ToastUtils.fromJson(ToastUtils.toJson(refreshReply.getData()), EmptyBean.class);
                    Log.d("TAG", "=====" + (new Gson()).toJson(loginBean));
                    // A refused refresh carries no data: the call is then resent with no token.
                    if (loginBean != null && !TextUtils.isEmpty(loginBean.token)){
                        token = loginBean.token;
                        // Also sets the global EasyHttp header so later calls carry the new token,
                        // then saves both tokens so the next pass through this interceptor picks
                        // them up.
                        com.hjq.http.EasyConfig.getInstance().addHeader("token", token);
                        PreferenceHelper.getInstance().put("token", token);
                        PreferenceHelper.getInstance().put("login_reference_token", loginBean.refreshToken);
                    }
                }
            } catch (IOException e) {
                // An I/O failure of the refresh call is only logged; token stays empty and the
                // retry below still goes out.
                e.printStackTrace();
            }
            //再次请求
            Request originalRequest = chain.request();
            //创建请求
            Request.Builder retryBuilder = originalRequest.newBuilder();
            retryBuilder.header("token", token);
            //再次创建并请求，获取响应结果
            retryBuilder.method(request.method(), request.body());
            Request retryRequest = retryBuilder.build();
            // Only one retry is made: whatever this returns, even another code 2, goes back to the
            // caller.
            return chain.proceed(retryRequest);
        }
        return response;
    }

}
