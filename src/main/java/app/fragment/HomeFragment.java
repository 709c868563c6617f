/*
 * Drives the home screen. initView binds the views, sets up a two-column product grid and the
 * banner adapter, and loadData fires three GET requests (slideshow, product list, store addresses)
 * whose callbacks write back into this fragment's public fields. refreshLoginState switches
 * between the logged-out and logged-in layouts based on UserSession and queries equipment when a
 * home device is bound. Clicks open login, a member QR dialog, the store-or-address list with a
 * pickup way stored in Config, the device lists, or the camera scan, which passes through the
 * permission aspect and returns to onActivityResult with request code 101.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.MenuAdapter;
import app.api.EquipmentQueryRequest;
import app.api.HomeSlideshowRequest;
import app.api.HomeGoodsListRequest;
import app.api.StoreAddressRequest;
import app.Config;
import app.common.BannerImageAdapter;
import app.common.BaseFragment;
import app.common2.UserSession;
import app.model.CartBean;
import app.model.ShopInfo;
import app.permission2.Permissions;
import app.permission2.PermissionsAspect;
import app.toast.ToastUtils;
import app.ui.HintHelper;
import app.ui.HintView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseAdapter;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.ui.activity.GoodsDetailActivity;
import com.zenritia.coffecc.ui.activity.HomeDeviceActivity;
import com.zenritia.coffecc.ui.activity.OfficeDeviceActivity;
import com.zenritia.coffecc.ui.activity.PickupMethodDetailActivity;
import com.zenritia.coffecc.ui.activity.StoreOrAddressListActivity;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.Banner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 首页界面
 */
public class HomeFragment extends BaseFragment<MyActivity>
        implements HintView, BaseAdapter.OnItemClickListener  {
    // 权限注解缓存
    public static Annotation permissionsAnnotation;
    // 扫码方法的切点信息
    public static final JoinPoint.StaticPart toScanStaticPart;

    /**
     * Product grid; initView gives it a two-column staggered layout and statusAdapter.
     */
    public WrapRecyclerView statusRecyclerView;

    /**
     * Returned by getHintLayout, so every HintHelper call made through this fragment draws its
     * loading, empty or error state inside this layout.
     */
    public HintLayout hintLayout;

    // 轮播图
    public  Banner bannerView;

    /**
     * StatusListCallback replaces its items list wholesale, and onItemClick reads that same list
     * by position.
     */
    public MenuAdapter statusAdapter;

    // 未登陆的View
    public  RelativeLayout unLoginLayout;
    // 登陆之后的View
    public  RelativeLayout loginLayout;

    // 头像
    public  AppCompatImageView userPhotoView;
    // 用户名字
    public  AppCompatTextView userNameView;
    // 办公设备
    public  AppCompatImageView officeDeviceView;
    // 居家设备
    public  AppCompatImageView homeDeviceView;
    // 锁
    public  AppCompatImageView lockView;

    // 用户信息
    public ShopInfo userInfo;

    /**
     * Created with null data in initView; slides arrive later when BannerCallback calls setDatas
     * on bannerView.
     */
    public BannerImageAdapter bannerAdapter;

    /**
     * Built on the first member-info click and reused afterwards, while its QR image is
     * regenerated on every open.
     */
    public BaseDialog memberInfoDialog;

    static {
        // Join-point info for toScan is built once, when the class loads. toScan passes it to
        // Factory.makeJP on every call.
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        toScanStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toScan", "com.zenritia.coffecc.ui.fragment.HomeFragment", "", "", "", "void"), 279);
    }


    @Override
    public boolean isImmersionBarEnabled() { return false;}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs the base refresh first, then chooses which layout to show purely from
     * UserSession.isLoggedIn.
     */
    @Override
    public void refreshLoginState() {
        super.refreshLoginState();
        if(UserSession.isLoggedIn()){
            // 用户登录信息
            userInfo = UserSession.getUserInfo();
            // 未登陆的布局隐藏
            unLoginLayout.setVisibility(View.GONE);
            // 登陆之后的界面显示
            loginLayout.setVisibility(View.VISIBLE);
            // getUserInfo can return null even while logged in; in that case the logged-in layout
            // stays visible, but the avatar, name and device images are not touched.
            if (null != userInfo){
                ToastUtils.getRequestManager(this).load(userInfo.getUserImage()).circleCrop().into(userPhotoView);
                userNameView.setText(userInfo.getName());
                // Without a company binding, the un_bind_ic placeholder replaces the remote office
                // device image.
                if(null != userInfo.getCompany()) {
                    // 显示办公设备图片
                    ToastUtils.getRequestManager(getContext()).load(userInfo.getCompany().getImage()).into(officeDeviceView);
                }else{
                    officeDeviceView.setImageResource(R.drawable.un_bind_ic);
                }

                // A bound home device shows its image and the lock and starts an equipment query;
                // without one, the placeholder shows and the lock is hidden.
                if (null != userInfo.getHome()) {
                    // 显示居家设备图片
                    ToastUtils.getRequestManager(getContext()).load(userInfo.getHome().getImage()).into(homeDeviceView);
                    lockView.setVisibility(View.VISIBLE);
                    int isValid = userInfo.getHome().getIsValid();
                    // 查询设备信息
                    com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> equipmentHttpCall = new com.hjq.http.request.GetRequest(activity);
                    equipmentHttpCall.api(new EquipmentQueryRequest());
                    // UserInfoCallback leaves the result unused and only forwards the end of the
                    // call to this fragment as listener.
                    equipmentHttpCall.request(new UserInfoCallback(this, this));

                }else{
                    homeDeviceView.setImageResource(R.drawable.un_bind_ic);
                    lockView.setVisibility(View.GONE);
                }
            }
        }else{
            // 未登陆的布局显示
            unLoginLayout.setVisibility(View.VISIBLE);
            // 登陆之后的界面隐藏
            loginLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The three requests run independently and may finish in any order. Only the product list
     * request is bracketed by showDialog here and hideDialog in StatusListCallback.onEnd, so the
     * dialog follows that request alone.
     */
    @Override
    public void loadData() {
        // 设置轮播图数据请求
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> httpCall = new com.hjq.http.request.GetRequest(this);
        httpCall.api(new HomeSlideshowRequest());
        httpCall.request(new BannerCallback(this, this));

        // 设置状态列表
        showDialog();
        // 设置状态列表数据请求
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> statusHttpCall = new com.hjq.http.request.GetRequest(this);
        statusHttpCall.api(new HomeGoodsListRequest());
        statusHttpCall.request(new StatusListCallback(this, this));

        // 设置门店列表
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> storeHttpCall = new com.hjq.http.request.GetRequest(this);
        storeHttpCall.api(new StoreAddressRequest());
        storeHttpCall.request(new DeviceListCallback(this, this));
    }

    @Override
    public void initView() {
        // Every view field must be assigned here before any callback or click touches it; the
        // callbacks write straight into bannerView and statusAdapter.
        hintLayout = findViewById(R.id.hl_status_hint);
        // 未登陆的布局
        unLoginLayout = findViewById(R.id.un_login_layout);
        // 登陆之后的View
        loginLayout = findViewById(R.id.login_layout);
        // 头像
        userPhotoView = findViewById(R.id.iv_user_photo);
        // 用户名字
        userNameView = findViewById(R.id.tv_user_name);
        // 办公设备
        officeDeviceView = findViewById(R.id.iv_office_device);
        // 居家设备
        homeDeviceView = findViewById(R.id.iv_home_device);
        // 锁
        lockView =  findViewById(R.id.iv_lock);

        // 轮播图
        bannerView =  findViewById(R.id.banner);

        // 首页列表
        statusRecyclerView = findViewById(R.id.rv_status_list);
        // Two vertical columns, so product cards of different heights are staggered instead of
        // aligned in rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        statusRecyclerView.setLayoutManager(layoutManager);
        statusAdapter = new MenuAdapter(activity);
        statusAdapter.checkRecyclerViewState();
        // Taps on grid items reach onItemClick below.
        statusAdapter.itemClickListener = this;
        statusRecyclerView.setAdapter(statusAdapter);

        // 设置点击事件
        setOnClickListener(R.id.ll_member_info,R.id.ll_self_collection,
                R.id.ll_takeaway,R.id.ll_self_help,R.id.btn_to_login,
                R.id.iv_self_help,R.id.ll_bind_device,
                R.id.rl_hrome_device,R.id.rl_office_device);

        // 设置轮播图适配器
        bannerAdapter = new BannerImageAdapter(activity, null);
        // addBannerLifecycleObserver ties the banner to this fragment's lifecycle, and
        // CircleIndicator draws the page dots.
        bannerView.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(activity));

    }

    /**
     * Two separate checks run in turn: request code 0 goes to a one-shot activityCallback, and an
     * OK result with code 101 comes from the scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 自定义的 Activity 回调
        if (activityCallback != null && requestCode == 0) {
            activityCallback.onActivityResult(resultCode, data);
            // Cleared after use so that a later result with code 0 cannot reach a callback that
            // has already run.
            activityCallback = null;
        }
        // 扫码界面结果返回
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Code 101 matches the startActivityForResult call in ScanAspect.run; the scanned text
            // is read from the SCAN_RESULT extra.
            String result = data.getStringExtra("SCAN_RESULT");
            Intent intent = new Intent(this.activity,PickupMethodDetailActivity.class);
            //扫码参数之一设备条形码ID跳转过去
            intent.putExtra("imie", result);
            //扫码参数之二扫码取货
            intent.putExtra("pickupWay", 2);
            startActivity(intent);
        }
    }

    /**
     * position indexes statusAdapter.items directly, so items must be the same list the grid is
     * currently showing.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 跳转到商品详情
        Intent intent = new Intent(this.activity, GoodsDetailActivity.class);
        CartBean homeMenuBean = statusAdapter.items.get(position);
        // 商品的ID
        intent.putExtra("goodsId",homeMenuBean.getId());
        startActivity(intent);
    }

    /**
     * Each case handles one of the ids registered in initView; any other id falls through to
     * default and does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_login:
                // 跳转到登录页
                startActivity(LoginActivity.class);
                break;
            case R.id.ll_member_info:
                // 会员信息
                if (memberInfoDialog == null) {
                    // The dialog uses a scale animation, and its close icon dismisses it without
                    // destroying it, so the next click can show it again.
                    BaseDialog.Builder builder = new BaseDialog.Builder<>(activity);
                    builder.setContentView(R.layout.member_info_dialog);
                    builder.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
                    builder.setOnClickListener(R.id.dialog_close_view,
                            (BaseDialog.OnClickListener<AppCompatImageView>) (dialog, view1) -> dialog.dismiss());
                    memberInfoDialog = builder.create();
                }
                // The QR bitmap is sized to dp_166 in pixels and rebuilt on every click, even when
                // the dialog itself is reused.
                Bitmap bitmap = ToastUtils.generateQrCode("YOUR_WECHAT_APP_ID", getResources().getDimensionPixelSize(R.dimen.dp_166), null);
                ImageView memberCodeView = memberInfoDialog.findViewById(R.id.dialog_member_code);
                memberCodeView.setImageBitmap(bitmap);
                memberInfoDialog.show();
                break;
            // The three ordering entries each store a pickup way in Config and open the same list
            // screen with a different position: self collection 2 and 0, takeaway 0 and 1,
            // self-help cabinet 1 and 2, each tagged with this class's simple name.
            case R.id.ll_self_collection:
                // 水吧自取
                Config.selectedPickupWay = 2;
                Intent intent = new Intent(activity,StoreOrAddressListActivity.class);
                intent.putExtra("position",0);
                intent.putExtra("activity",HomeFragment.class.getSimpleName());
                startActivity(intent);
                break;
            case R.id.ll_takeaway:
                Config.selectedPickupWay = 0;
                // 水吧外卖
                Intent intent1 = new Intent(activity,StoreOrAddressListActivity.class);
                intent1.putExtra("position",1);
                intent1.putExtra("activity",HomeFragment.class.getSimpleName());
                startActivity(intent1);
                break;
            case R.id.iv_self_help:
                Config.selectedPickupWay = 1;
                // 水吧自提柜
                Intent intent2 = new Intent(activity, StoreOrAddressListActivity.class);
                intent2.putExtra("position",2);
                intent2.putExtra("activity",HomeFragment.class.getSimpleName());
                startActivity(intent2);
                break;
            case R.id.ll_bind_device:
                // 申请授权
                try {
                    // toScan runs through the permission aspect. The reflective lookup's
                    // NoSuchMethodException is rethrown unchecked.
                    toScan();
                } catch (NoSuchMethodException e) {
                    // rethrow is declared to return RuntimeException only so it can stand after
                    // throw; it actually throws the original NoSuchMethodException itself.
                    throw rethrow(e);
                }
                break;
            // Both device entries send a logged-out user to login instead of the device list.
            case R.id.rl_hrome_device:
                if (!UserSession.isLoggedIn()) {
                    // 跳转到登录页
                    UserSession.openLogin(activity);
                }else{
                    // 跳转到居家设备列表
                    startActivity(HomeDeviceActivity.class);
                }
                break;
            case R.id.rl_office_device:
                if (!UserSession.isLoggedIn()) {
                    // 跳转到登录页
                    UserSession.openLogin(activity);
                }else{
                    // 跳转到办公设备列表
                    startActivity(OfficeDeviceActivity.class);
                }
                break;
            default:
                break;
        }
    }



    // 经权限切面申请相机权限后跳转扫码
    @Permissions(android.Manifest.permission.CAMERA)
    public final void toScan() throws NoSuchMethodException {
        // Builds the join point for this call from the static part prepared when the class loads.
        JoinPoint joinPoint = Factory.makeJP(toScanStaticPart, this, this);
        PermissionsAspect aspect = PermissionsAspect.aspectOf();
        // This array becomes the closure state that ScanAspect.run casts back entry by entry, so
        // its order must stay fragment first, join point second.
        Object[] state = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new ScanAspect(state).linkClosureAndJoinPoint(69648);
        Annotation annotation = permissionsAnnotation;
        // The annotation is read by reflection once and cached in a static field. The name "toScan"
        // must match this method's name, or the lookup throws NoSuchMethodException.
        if (annotation == null) {
            annotation = HomeFragment.class.getDeclaredMethod("toScan").getAnnotation(Permissions.class);
            permissionsAnnotation = annotation;
        }
        // The scan only starts if the aspect proceeds, because proceeding runs ScanAspect.run,
        // which opens the capture screen with code 101.
        aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
    }

    /**
     * Each HintView method delegates to HintHelper with this fragment, which in turn reaches the
     * layout through getHintLayout.
     */
    @Override
    public void showHintRes(int resId, @StringRes int hintId, View.OnClickListener clickListener) {
        HintHelper.showHintRes(this, resId,hintId,clickListener);
    }

    @Override
    public void showHint(Drawable drawableId, CharSequence hint, View.OnClickListener clickListener) {
        HintHelper.showHint(this, drawableId, hint, clickListener);
    }

    @Override
    public void showLoadingAnim(@RawRes int resId) {
        HintHelper.showAnimation(this, resId);
    }

    @Override
    public void showLoading() {
        HintHelper.showLoading(this);
    }

    /**
     * Hides the hint layout entirely rather than switching it to an empty state.
     */
    @Override
    public void dismissLoading() {
        HintHelper.hideHintLayout(this);
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * Shows the empty state through HintHelper.showEmpty; StatusListCallback calls this when the
     * product list comes back empty.
     */
    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast has no effect at run time, so the checked exception is
        // thrown as is, and T is inferred as unchecked at the call site, so callers need no throws
        // clause.
        throw (T) thrown;
    }

}
