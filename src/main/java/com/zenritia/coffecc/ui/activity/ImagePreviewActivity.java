/*
 * Full-screen image pager whose public entry points are start() and startSingle(); start() runs a
 * network check and hands the call on through a join point. With no active connection it shows a
 * toast and opens nothing; otherwise it builds an ImagePreviewTask closure and proceeds. launch()
 * puts the list under "picture" and the position under "index", and initData() reads those extras
 * back to fill the ViewPager, closing the activity when the list is null or empty. The status bar
 * is hidden while the pager is shown.
 */
package com.zenritia.coffecc.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.adapter.BannerPagerAdapter;
import app.common2.ActivityStackManager;
import app.coffee.callback.ImagePreviewTask;
import app.permission2.AspectHolder;
import app.permission2.ThrowableHolder;
import app.permission2.MethodMarker;
import app.permission2.MethodOrConstructorMarker;

import app.toast.ToastUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.rd.PageIndicatorView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ImagePreviewActivity extends MyActivity {

    /**
     * Both annotation fields are caches for start()'s marker annotations, filled by reflection on
     * first use and reused afterwards.
     */
    public static Annotation debugLogAnnotation;
    public static Annotation checkNetAnnotation;
    public ViewPager imageViewPager;
    public PageIndicatorView pageIndicator;

    /**
     * Each aspect holder must be bound or NoAspectBoundException is thrown, the first before the
     * network check and the second after it.
     */
    @MethodMarker
    @MethodOrConstructorMarker
    public static void start(Context context, ArrayList<String> picture, int index){
        try {
            JoinPoint.StaticPart staticPart = pagePreviewJoinPoint;
            Object[] args = {context, picture, new Integer(index)};
            JoinPoint joinPoint = Factory.makeJP(staticPart, null, null, args);
            // A missing first aspect instance aborts before any network check, with the recorded
            // error as the cause.
            if (AspectHolder.instance == null) {
                throw new NoAspectBoundException("com.zenritia.coffecc.aop.CheckNetAspect", AspectHolder.error);
            }
            Annotation annotation = checkNetAnnotation;
            if (annotation == null) {
                annotation = ImagePreviewActivity.class
                        .getDeclaredMethod("start", Context.class, ArrayList.class, int.class)
                        .getAnnotation(MethodMarker.class);
                checkNetAnnotation = annotation;
            }
            MethodMarker checkNet = (MethodMarker) annotation;
            // Without an active connection only a toast is shown.
            Application application = ActivityStackManager.getInstance().application;
            // The check is skipped and the call proceeds when no application is recorded or no
            // ConnectivityManager is available; for example, a null or disconnected active network
            // shows the common_network toast and returns without starting anything.
            if (application != null) {
                ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
                if (manager != null) {
                    NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ToastUtils.showResource(R.string.common_network);
                        return;
                    }
                }
            }
            if (ThrowableHolder.instance == null) {
                throw new NoAspectBoundException("com.zenritia.coffecc.aop.DebugLogAspect", ThrowableHolder.error);
            }
            Object[] closureArgs = {context, picture, new Integer(index), joinPoint};
            // The closure carries context, picture, the boxed index and the join point, and
            // proceed() hands control to it.
            ProceedingJoinPoint proceedingJoinPoint = new ImagePreviewTask(closureArgs).linkClosureAndJoinPoint(65536);
            Annotation logAnnotation = debugLogAnnotation;
            if (logAnnotation == null) {
                logAnnotation = ImagePreviewActivity.class
                        .getDeclaredMethod("start", Context.class, ArrayList.class, int.class)
                        .getAnnotation(MethodOrConstructorMarker.class);
                debugLogAnnotation = logAnnotation;
            }
            MethodOrConstructorMarker debugLog = (MethodOrConstructorMarker) logAnnotation;
            proceedingJoinPoint.proceed();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void startSingle(Context context, String url) {
        // A single url becomes a one-element list opened at index 0.
        ArrayList<String> list = new ArrayList<>(1);
        list.add(url);
        start(context, list, 0);
    }

    /**
     * Assigned in the static initializer below, which runs before any call to start() can read it.
     */
    public static final JoinPoint.StaticPart pagePreviewJoinPoint;
    static {
        Factory factory = new Factory("ImagePreviewActivity.java", ImagePreviewActivity.class);
        pagePreviewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.zenritia.coffecc.ui.activity.ImagePreviewActivity", "android.content.Context:java.util.ArrayList:int", "context:urls:index", "", "void"), 43);
    }

    @Override
    public boolean isImmersionEnabled() {
        // Returning false means createImmersionBar() asks for no dark status-bar font.
        return false;
    }

    @Override
    public ImmersionBar createImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(isImmersionEnabled(), 0.2F);
        // The status bar is hidden while previewing.
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        return bar;
    }

    public static final void launch(Context context, ArrayList picture, int index) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // These extra keys must match the ones initData() reads back.
        intent.putExtra("picture", picture);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        imageViewPager = findViewById(R.id.vp_image_preview_pager);
        pageIndicator =  findViewById(R.id.pv_image_preview_indicator);
        // The indicator follows the pager, so its page count tracks the adapter set later in
        // initData().
        pageIndicator.setViewPager(imageViewPager);
    }

    @Override
    public void initData() {
        ArrayList<String> picture = getStringArrayList("picture");
        int index = getInt("index");
        // A null or empty list leaves nothing to show, so the activity closes at once.
        if(picture == null || picture.size() <= 0) {
            finish();
        } else {
            imageViewPager.setAdapter(new BannerPagerAdapter(this, picture));
            // Index 0 keeps the pager's default first page; for example, 3 pictures with index 2
            // open on the third image.
            if(index!=0&&index<=picture.size()) imageViewPager.setCurrentItem(index);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The same erasure cast as in HomeDeviceActivity: checked throwables from start() reach
        // the caller unwrapped.
        throw (T) thrown;
    }

}
