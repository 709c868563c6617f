/*
 * Reads the signed-in user's state from PreferenceHelper, which must already be initialised. It
 * uses a LoginStatus flag and a UserInfo string that each getter re-reads and converts to ShopInfo
 * through ToastUtils.fromJson on every call, with no caching. Absent info yields null, an empty
 * string or 0 depending on the getter. openLogin starts LoginActivity from the given context.
 */
package app.common2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.model.ShopInfo;

import app.toast.ToastUtils;

import com.zenritia.coffecc.me.ui.activity.LoginActivity;

public class UserSession {

    // 判断用户是否登录
    public static boolean isLoggedIn() {
        // The Boolean default selects the Boolean branch of get, so the result unboxes to boolean
        // and is false when the key was never written.
        return (boolean) PreferenceHelper.getInstance().get("LoginStatus", false);
    }

    // 获取用户的详细信息
    public static ShopInfo getUserInfo() {
        // The empty-string default selects the String branch, so the cast to String holds.
        String userInfoJson = (String) PreferenceHelper.getInstance().get("UserInfo", ""); // 从本地存储获取
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (!TextUtils.isEmpty(userInfoJson)) {
            return ToastUtils.fromJson(userInfoJson, ShopInfo.class); // 解析为 ShopInfo 对象
        }
        return null; // 如果未登录或数据为空，返回 null
    }

    // 获取用户的详细信息
    public static ShopInfo.ImageBean getHomeDevice() {
        String userInfoJson = (String) PreferenceHelper.getInstance().get("UserInfo", "");
        if (TextUtils.isEmpty(userInfoJson)) {
            return null; // 如果未登录或数据为空，返回 null
        }
        return ToastUtils.fromJson(userInfoJson, ShopInfo.class).home;
    }

    public static ShopInfo.ImageBean getOfficeDevice() {
        // Same parse as getHomeDevice, but returns the company field.
        String userInfoJson = (String) PreferenceHelper.getInstance().get("UserInfo", "");
        if (TextUtils.isEmpty(userInfoJson)) {
            return null; // 如果未登录或数据为空，返回 null
        }
        return ToastUtils.fromJson(userInfoJson, ShopInfo.class).company;
    }

    // 获取用户的令牌（token）
    public static String getUserToken() {
        String userInfoJson = (String) PreferenceHelper.getInstance().get("UserInfo", "");
        if (TextUtils.isEmpty(userInfoJson)) {
            return ""; // 如果未登录或数据为空，返回空字符串
        }
        ShopInfo userInfo = ToastUtils.fromJson(userInfoJson, ShopInfo.class);
        // Stored text that fromJson turns into null raises NullPointerException, whereas absent
        // text returns an empty string.
        if (userInfo == null) {
            throw new NullPointerException();
        }
        return userInfo.token;
    }

    // 获取用户的 id
    public static int getUserId() {
        String userInfoJson = (String) PreferenceHelper.getInstance().get("UserInfo", "");
        // Absent info returns 0, so callers cannot tell it apart from a stored id of 0.
        if (TextUtils.isEmpty(userInfoJson)) {
            return 0; // 如果未登录或数据为空，返回 0
        }
        ShopInfo userInfo = ToastUtils.fromJson(userInfoJson, ShopInfo.class);
        if (userInfo == null) {
            throw new NullPointerException();
        }
        return userInfo.id;
    }

    // 获取用户的昵称
    public static String getUserNickname() {
        String userInfoJson = (String) PreferenceHelper.getInstance().get("UserInfo", "");
        if (TextUtils.isEmpty(userInfoJson)) {
            return ""; // 如果未登录或数据为空，返回空字符串
        }
        ShopInfo userInfo = ToastUtils.fromJson(userInfoJson, ShopInfo.class);
        if (userInfo == null) {
            throw new NullPointerException();
        }
        return userInfo.nickName;
    }

    // 获取用户的头像
    public static String getUserImage() {
        // Reuses getUserInfo, so absent info and a null result from fromJson both give an empty
        // string instead of an exception.
        ShopInfo info = getUserInfo();
        return info == null ? "" : info.userImage;
    }

    // 打开登录页面
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
