package app.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import app.toast.i;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import app.model.EmptyBean;

import c.d0;
import c.f0;
import c.h0.f.f;
import c.q;
import c.u;
import c.v;
import c.x;
import c.z;

import d.e_2;
import d.g;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the stored token to each call; if the reply carries code 2, it tries one refresh and
 * resends the call.
 */
public class TokenInterceptor implements u {
    public TokenInterceptor(Context context) {
    }

    @Override
    public d0 a(u.a_2 chain) throws IOException {
        f realChain = (f) chain;
        z request = realChain.f;
        //添加请求头
        z.a_2 builder = new z.a_2(request);
        // A missing token reads as the default "", so the header is still added.
        builder.b("token", (String)PreferenceHelper.getInstance().get("token", "") );
        //创建新的请求
        builder.a(request.b_4, request.d);
        z newRequest = builder.a();

        //处理请求
        d0 response = realChain.a(newRequest, realChain.b_4, realChain.c, realChain.d);

        f0 body=response.o;

        //获取body
        g source = body.g();
        source.d(Long.MAX_VALUE);
        e_2 buffer = source.a();
        Charset UTF8 = Charset.forName("UTF-8");
        // Without a content type the body is decoded as UTF-8.
        v contentType = body.f();
        //响应数据的编码
        Charset charset = contentType != null ? contentType.a(UTF8) : UTF8;

        //响应的数据
        String strBody = buffer.clone().a(charset);
        boolean isRefreshToken = false;
        try {
            JSONObject json=new JSONObject(strBody);
            // Only code 2 starts a refresh; a missing code reads as 0.
            if(json.optInt("code",0)==2){
                isRefreshToken = true;

            }
        } catch (JSONException e) {
            // A body that is not a JSON object returns the first response unchanged.
            e.printStackTrace();
        }
        //判断是否登陆过期
        if (isRefreshToken) {
            //刷新token
            x client = new x(new x.b_2());
            q.a_2 formBody = new q.a_2();
            formBody.a("userId", String.valueOf(UserSession.getUserLevel()));
            // The refresh token is read from its own preference key; if it is missing, "" is sent.
            formBody.a("refreshToken", (String)PreferenceHelper.getInstance().get("login_reference_token", ""));
            z.a_2 builder_2 = new z.a_2();
            builder_2.a("https://api.example/foreign/user/tokenRefresh");
            builder_2.a("POST", formBody.a());
            z request_2 = builder_2.a();
            String token = "";
            try {
                d0 execute = client.a(request_2).i();
                f0 responseBody = execute.o;
                String resStr = responseBody.i();
                BaseResponse response1 = i.a(resStr, BaseResponse.class);
                if(response1 != null){
                    // no data is read from the refresh response, so null is passed on
                    Log.d("TAG", "=====" + i.d(null));
                    EmptyBean loginBean = i.a(i.d(null), EmptyBean.class);
                    Log.d("TAG", "=====" + (new Gson()).toJson(loginBean));
                    if (!TextUtils.isEmpty(null)){
                        token = null;
                        b.h.c.a_2.b().a("token", null);
                        PreferenceHelper.getInstance();
                    }
                }
            } catch (IOException e2) {
                // A failed refresh call is only logged; the resend below still runs.
                e2.printStackTrace();
            }
            //再次请求
            z newRequest_2 = realChain.f;
            //创建请求
            z.a_2 builder_3 = new z.a_2(newRequest_2);
            builder_3.b("token", token);
            //再次创建并请求，获取响应结果
            builder_3.a(request.b_4, request.d);
            z newRequest_3 = builder_3.a();
            // The resent reply is returned unchecked, so a second code 2 gets no further refresh.
            return realChain.a(newRequest_3, realChain.b_4, realChain.c, realChain.d);
        }
        return response;
    }

}
