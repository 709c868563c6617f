/*
 * Runs app-wide setup: it applies a saved locale override, then configures the global toast, title
 * bar style, refresh header and footer, activity stack tracking and HTTP client. attachBaseContext
 * initializes PreferenceHelper and localizes the base context when a language and country are both
 * saved. localeCallbacks repeats the locale check for each created activity. onCreate fills the
 * static ToastUtils state, picks a toast implementation by notification permission and API level,
 * and publishes an EasyConfig with a token-intercepted OkHttp client. The class is its own
 * LifecycleOwner, but it only ever receives ON_CREATE.
 */
package com.zenritia.coffecc.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.toast.ToastCompat;
import app.toast.WindowToast;
import app.toast.ToastUtils;
import app.toast.TextToast;
import app.toast.ToastQueueHandler;

import app.toast.ToastTextChecker;
import okhttp3.OkHttpClient;

import app.common.AppToastStyle;
import app.common.ToastLogger;
import app.common2.ActivityStackManager;
import app.common2.PreferenceHelper;
import app.auth.AppModule;
import app.auth.TokenInterceptor;
import app.http.ApiConfig;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * desc   : Application 代理
 */
public final class MyApplication extends Application implements LifecycleOwner {
    /**
     * Receives only the ON_CREATE event, sent from onCreate.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
    public ActivityLifecycleCallbacks localeCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Empty string is the default, so a missing entry counts as no override.
            String language = (String) PreferenceHelper.getInstance().get("locale_language","");
            String countrye = (String) PreferenceHelper.getInstance().get("locale_countrye","");
            Log.d("TAG", "language" +language);
            // Both the language and the country must be saved; otherwise the activity keeps its
            // current locale.
            if(!TextUtils.isEmpty(language) && !TextUtils.isEmpty(countrye)){
                //得到系统的语言
                Locale locale = ToastUtils.getLocale(activity);
                String localeLanguage = locale.getLanguage();
                String localeCountrye = locale.getCountry();
                // The saved pair is reread and compared with the activity's locale; e.g. saved
                // "zh"/"CN" against an activity in "en"/"US" triggers the change, while a match
                // skips it.
                if(!localeLanguage.equals((String) PreferenceHelper.getInstance().get("locale_language","")) || !localeCountrye.equals((String) PreferenceHelper.getInstance().get("locale_countrye",""))){
                    //修改
                    ToastUtils.setLocale(activity,new Locale(language,countrye),false);
                }
            }
        }


        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };



    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so preferences must be initialized here for the
        // locale lookup below.
        PreferenceHelper.init(base);
        //设置语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Configuration config = base.getResources().getConfiguration();

            Locale sysLocale = ToastUtils.getLocale(base);

            //取缓存的语种
            String language = (String) PreferenceHelper.getInstance().get("locale_language","");
            String countrye = (String) PreferenceHelper.getInstance().get("locale_countrye", "");

            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(countrye)) {
                // The saved pair replaces the current locale only when isLocale reports a
                // mismatch.
                if (!ToastUtils.isLocale(sysLocale, language, countrye)) {
                    sysLocale = new Locale(language, countrye);
                }
            }

            config.setLocale(sysLocale);
            //只设置第一个语种
            config.setLocales(new LocaleList(sysLocale));
            Context context = base.createConfigurationContext(config);

            // Reassigning base makes super.attachBaseContext attach the localized context rather
            // than the original one.
            base = context;

        }else {
            Locale sysLocale = ToastUtils.getLocale(base);

            String language = (String) PreferenceHelper.getInstance().get("locale_language","");
            String countrye = (String) PreferenceHelper.getInstance().get("locale_countrye","");

            if(!TextUtils.isEmpty(language) && !TextUtils.isEmpty(countrye)){
                if(!ToastUtils.isLocale(sysLocale,language,countrye)){
                    sysLocale = new Locale(language,countrye);
                }
            }

            // Before API N the locale is applied by updating the existing resources in place
            // instead of creating a new context.
            Configuration configuration = base.getResources().getConfiguration();
            configuration.setLocale(sysLocale);
            Resources resources = base.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration,dm);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // Initialized again with the application context once it is available.
        PreferenceHelper.init(getApplicationContext());

        ToastUtils.checkNotNull(this);
        if(ToastUtils.textChecker == null){
            ToastTextChecker toastTextChecker = new ToastTextChecker();
            ToastUtils.checkNotNull(toastTextChecker);
            ToastUtils.textChecker = toastTextChecker;
        }
        if(ToastUtils.queue == null){
            ToastQueueHandler queueHandler = new ToastQueueHandler();
            ToastUtils.checkNotNull(queueHandler);
            ToastUtils.queue = queueHandler;

            // A new queue takes over any toast that was already set.
            if(ToastUtils.currentToast != null){
                queueHandler.toast = ToastUtils.currentToast;
            }
        }

        //初始化toast
        final boolean enabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            //判断是否有权限发出通知
            enabled = notificationManager != null && notificationManager.areNotificationsEnabled();
        } else {

            AppOpsManager appOpsManager = (AppOpsManager)getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = getApplicationInfo();
            String pkg = getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            boolean notify = true;

            // Before N, permission is read through reflection on AppOpsManager; any failure leaves
            // notify true, so notifications count as enabled.
            try {
                Class<?> cls = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = cls.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Field opPostNotificationValue = cls.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is static, so the argument given to get is ignored.
                int value = (Integer)opPostNotificationValue.get(Integer.class);
                notify = ((Integer)checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                    InvocationTargetException | IllegalAccessException | RuntimeException e) {

            }

            enabled = notify;
        }

        TextToast textToast = null;

        // Android R and later, or notifications turned off, use WindowToast. N_MR1 uses ToastCompat, and every
        // other case uses TextToast.
        if (enabled) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                textToast = new WindowToast(this);
            } else {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    textToast = new ToastCompat(this);
                } else {
                    textToast = new TextToast(this);
                }
            }

        }else {
            textToast = new WindowToast(this);
        }
        ToastUtils.setToast(textToast);

        GradientDrawable drawablebg = new GradientDrawable();
        // A semi-transparent black ARGB background with 8 dp rounded corners.
        drawablebg.setColor(0x88000000);
        drawablebg.setCornerRadius(ToastUtils.dpToPx(8));

        TextView textView = new TextView(this);
        textView.setId(android.R.id.message);
        textView.setTextColor(0xEEFFFFFF);
        // 14 sp is converted to pixels, truncated to int and set in px units, e.g. a scaled
        // density of 3 gives 42 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, getResources().getDisplayMetrics()));
        textView.setPaddingRelative(ToastUtils.dpToPx(24),ToastUtils.dpToPx(16),ToastUtils.dpToPx(24),ToastUtils.dpToPx(16));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(drawablebg);
        textView.setZ(30);
        textView.setMaxLines(5);

        ToastUtils.checkInit();
        ToastUtils.checkNotNull(textView);
        // The view was built with this Application, so the check passes; a view from any other
        // context throws.
        if (!(textView.getContext() instanceof Application)) {
            throw new IllegalArgumentException("The view must be initialized using the context of the application");
        }
        // The current toast is cancelled before its view is replaced by the styled text view.
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast.setView(textView);
        }
        ToastUtils.checkInit();
        // CENTER is resolved against the view's layout direction, so left-to-right and
        // right-to-left layouts are centered the same way, with zero offset.
        int absoluteGravity = Gravity.getAbsoluteGravity(Gravity.CENTER,
                ToastUtils.currentToast.getView().getResources().getConfiguration().getLayoutDirection());
        ToastUtils.currentToast.setGravity(absoluteGravity, 0, 0);

        ToastLogger toastLogger = new ToastLogger();
        ToastUtils.checkNotNull(toastLogger);
        ToastUtils.textChecker = toastLogger;

        com.hjq.bar.style.BaseTitleBarStyle titleBarStyle = new AppToastStyle(this, this);
        TitleBar.defaultStyle = titleBarStyle;
        // AppToastStyle was given this Application, so this context check passes.
        if (!(titleBarStyle.mContext instanceof Application)) {
            throw new IllegalArgumentException("The view must be initialized using the context of the application");
        }

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context).setDrawableSize(20));
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new com.scwang.smart.refresh.header.ClassicsHeader(context).setEnableLastTime(false));

        ActivityStackManager manager = ActivityStackManager.getInstance();
        // The application is set before registration so the stack manager can use it from the
        // first activity callback.
        manager.application = this;
        registerActivityLifecycleCallbacks(manager);
        //初始化请求
        ApiConfig apiConfig = new ApiConfig();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TokenInterceptor interceptor = new TokenInterceptor(this);
        builder.addInterceptor(interceptor);
        // 20-second connect and read timeouts, with one retry set on the config below.
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        com.hjq.http.EasyConfig httpConfig = new com.hjq.http.EasyConfig(okHttpClient);
        httpConfig.server = apiConfig;
        httpConfig.handler = new AppModule(this);
        httpConfig.retryCount = 1;
        httpConfig.params.put("appid", "YOUR_APP_ID");
        // The token header is read once at startup, with an empty string when no token is saved.
        httpConfig.addHeader("token", (String) PreferenceHelper.getInstance().get("token", ""));
        if (httpConfig.client == null) {
            throw new IllegalArgumentException("The OkHttp client object cannot be empty");
        }
        if (httpConfig.server == null) {
            throw new IllegalArgumentException("The host configuration cannot be empty");
        }
        if (httpConfig.handler == null) {
            throw new IllegalArgumentException("The object being processed by the request cannot be empty");
        }
        try {
            // Host plus path must form a parsable URL; a MalformedURLException is rethrown as
            // IllegalArgumentException.
            new URL(httpConfig.server.getHost() + httpConfig.server.getPath());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("The configured host path url address is not correct");
        }
        // A default log strategy is added only when none is set.
        if (httpConfig.logStrategy == null) {
            httpConfig.logStrategy = new com.hjq.http.config.LogStrategy();
        }
        // Published as the global instance only after every check above has passed.
        com.hjq.http.EasyConfig.instance = httpConfig;

        // Registered at the end of onCreate, so the per-activity locale check starts with the
        // first activity created after it.
        registerActivityLifecycleCallbacks(localeCallbacks);

    }

}
