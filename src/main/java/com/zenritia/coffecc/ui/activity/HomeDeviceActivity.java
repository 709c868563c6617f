/*
 * Home screen for one device: it switches between a bind prompt and a device panel, loads the
 * user's saved tastes, and lets the user add, edit and delete tastes, lock or unlock the device
 * and open a member QR code dialog. initData() sends the banner request and then calls
 * refreshBindState(), which reads the session user and, when a home device is present, reloads the
 * tastes and sends the goods, equipment and type requests, each answered by its own callback
 * class. Binding starts in toScan(), which passes through PermissionsAspect for the camera
 * permission, and the scanner result comes back in onActivityResult() under request code 101,
 * where it is posted as a binding request. Screens opened with request code 201 cause the taste
 * list to reload when they return RESULT_OK.
 */
package com.zenritia.coffecc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.MenuAdapter;
import app.adapter.OfficeTasteAdapter;
import app.auth.BaseResponse;
import app.api.EquipmentBindingRequest;
import app.api.EquipmentByTypeRequest;
import app.api.EquipmentGoodsRequest;
import app.api.EquipmentQueryRequest;
import app.api.HomeSlideshowRequest;
import app.api.TasteDeleteRequest;
import app.api.TasteListRequest;
import app.common.BannerImageAdapter;
import app.common2.UserSession;
import app.coffee.callback.HomeDeviceBannerCallback;
import app.coffee.callback.HomeDeviceCallback;
import app.coffee.callback.HomeDeviceListCallback;
import app.coffee.callback.HomeDeviceLoginCallback;
import app.coffee.callback.HomeDeviceTask;
import app.coffee.callback.HomeDeviceUserInfoCallback;
import app.dialog.HintDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogListener;
import app.model.ShopInfo;
import app.model.ToggleBean;
import app.permission2.Permissions;
import app.permission2.PermissionsAspect;
import app.ui.HintHelper;
import app.ui.HintView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Shows either the unbound view or the bound device view, chosen by whether the session user's
 * home is null. Taste-list item clicks arrive in onItemClick(), child-view clicks in onChildClick(), and the hint
 * layout is served through HintView.
 */
public class HomeDeviceActivity extends MyActivity implements BaseAdapter.OnItemClickListener, HintView, BaseAdapter.OnChildClickListener {

    public static Annotation toScanAnnotation;
    /**
     * Static description of the toScan() execution, assigned once in the static block below and
     * shared by every join point that toScan() builds.
     */
    public static final JoinPoint.StaticPart toScanJoinPoint;
    /**
     * Only one of these two containers is visible at a time; refreshBindState() switches them on
     * whether shopInfo.home is null.
     */
    public LinearLayout unBindView, bindView;
    public AppCompatImageView userPhoto;
    public AppCompatTextView userName;
    public AppCompatImageView devicePhoto, lockIcon;
    public WrapRecyclerView tasteList;
    public OfficeTasteAdapter tasteAdapter;
    public HintLayout hintLayout;
    public WrapRecyclerView statusList;
    public MenuAdapter statusAdapter;
    public Banner banner;
    public BannerImageAdapter bannerAdapter;
    /**
     * Built on the first member-info tap and kept, so its layout, animation and close handler are
     * set up only once.
     */
    public BaseDialog memberInfoDialog;
    /**
     * Session user read in refreshBindState(); onItemClick() and sendLockCommand() read
     * shopInfo.home.imie, so they need it loaded with a non-null home or they throw a
     * NullPointerException.
     */
    public ShopInfo shopInfo;
    public ShopInfo.ImageBean homeDevice;
    /**
     * Starts false, so the first lock tap offers locking; only a successful sendLockCommand()
     * changes it, so after a failed request the dialog offers the same action again.
     */
    public boolean lockState = false;

    static {
        // Built once per class load and reused for every toScan() call.
        Factory factory = new Factory("HomeDeviceActivity.java", HomeDeviceActivity.class);
        // The signature names toScan with no parameters and a void return, which is the method
        // whose execution the aspect wraps.
        toScanJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toScan", "com.zenritia.coffecc.ui.activity.HomeDeviceActivity", "", "", "", "void"), 379);
    }

    /**
     * 刷新展示数据
     */
    public final void refreshData() {
        // The wait dialog opened here is closed in onEnd() rather than in onSucceed(), so closing
        // it does not depend on a successful response.
        showWaitDialog();
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> request = new com.hjq.http.request.GetRequest(this);
        request.api(new TasteListRequest());
        request.request(new com.hjq.http.listener.HttpCallback<BaseResponse<List<ToggleBean>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<List<ToggleBean>> result) {
                        // The whole item list is replaced by the response data and the adapter is
                        // told everything changed, so deleted tastes vanish without any per-row
                        // diff.
                        tasteAdapter.items = result.getData();
                        tasteAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEnd(Call call) {
                        // super.onEnd() runs first so the base callback finishes its own end
                        // handling before the wait dialog is dismissed.
                        super.onEnd(call);
                        dismissWaitDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * 刷新绑定详情数据
     */
    public final void refreshBindState() {
        // Both values are read again from UserSession on every call, so a binding stored in the
        // session shows up the next time this runs.
        shopInfo = UserSession.getUserInfo();
        homeDevice = UserSession.getHomeDevice();
        // Avatar and nickname are set before the branch, so they appear in both the bound and the
        // unbound state.
        ToastUtils.getRequestManager(this).load(shopInfo.getUserImage()).circleCrop().into(userPhoto);
        userName.setText(shopInfo.getNickName());
        // A null home means no device is bound: only the bind prompt is shown and none of the
        // device requests below are sent.
        if(shopInfo.home==null) {
            unBindView.setVisibility(View.VISIBLE);
            bindView.setVisibility(View.GONE);
        } else {
            unBindView.setVisibility(View.GONE);
            bindView.setVisibility(View.VISIBLE);
            // In the bound branch the taste list reloads and three more requests follow, each with
            // its own callback, so no request depends on another's result.
            refreshData();

            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> request = new com.hjq.http.request.GetRequest(this);
            // Goods and equipment requests are both keyed by the bound device's imie.
            request.api(new EquipmentGoodsRequest().setImie(shopInfo.home.imie));
            request.request(new HomeDeviceListCallback(this, this));

            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> equipmentRequest = new com.hjq.http.request.GetRequest(this);
            equipmentRequest.api(new EquipmentQueryRequest().setImie(shopInfo.home.imie));
            equipmentRequest.request(new HomeDeviceCallback(this, this));

            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> typeRequest = new com.hjq.http.request.GetRequest(this);
            // Type 2 is the same value passed as type to OfficeCustomActivity, CoffeeListActivity
            // and the binding request.
            typeRequest.api(new EquipmentByTypeRequest().setType(2));
            typeRequest.request(new HomeDeviceUserInfoCallback(this, this));
        }
    }

    /**
     * {@link BaseAdapter.OnItemClickListener}
     *
     * @param recyclerView RecyclerView对象
     * @param itemView     条目对象
     * @param position     被点击的条目位置
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Opens the tapped taste in OfficeCustomActivity with its id, type 2 and the bound imie;
        // request code 201 makes onActivityResult() reload the list on RESULT_OK.
        Intent it = new Intent(this, OfficeCustomActivity.class);
        it.putExtra("tasteId", tasteAdapter.getItem(position).getId());
        it.putExtra("type", 2);
        it.putExtra("imie", shopInfo.home.imie);
        startActivityForResult(it, 201);
    }

    /**
     * {@link BaseAdapter.OnChildClickListener}
     * @param recyclerView RecyclerView对象
     * @param childView 条目中的控件对象
     * @param position 控件对应的条目位置
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only the delete icon is handled here; clicks on any other child id do nothing.
        int viewId = childView.getId();
        if (viewId == R.id.iv_delete) {
            // The delete request takes a list of ids; here it holds only the tapped taste's id,
            // read before the dialog opens so the id is fixed even if the list changes while the
            // dialog is up.
            List<Integer> ids = new ArrayList<>();
            ids.add(tasteAdapter.getItem(position).getId());
            MessageDialog builder = new MessageDialog(this);
            builder.titleView.setText(getString(R.string.tip));
            builder.messageView.setText(getString(R.string.confirm_deletion));
            builder.confirmView.setText(getString(R.string.common_confirm));
            builder.setCancelText(getString(R.string.common_cancel));
            builder.listener = new MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Runs only on confirm; onCancel() is empty, so cancelling just closes
                            // the dialog with no request.
                            showWaitDialog();
                            com.hjq.http.request.BaseRequest<com.hjq.http.request.PostRequest> request = new com.hjq.http.request.PostRequest(HomeDeviceActivity.this);
                            request.api(new TasteDeleteRequest().setIds(ids));
                            request.request(new com.hjq.http.listener.HttpCallback(HomeDeviceActivity.this) {
                                        @Override
                                        public void onSucceed(Object result) {
                                            HintDialog hintBuilder = new HintDialog(HomeDeviceActivity.this);
                                            hintBuilder.iconView.setImageResource(R.drawable.finish_ic);
                                            hintBuilder.messageView.setText("Successfully deleted!");
                                            // After a successful delete the list is fetched again
                                            // instead of removing the row locally, so the rows
                                            // come from a fresh taste-list response.
                                            hintBuilder.show();
                                            callRefreshData(HomeDeviceActivity.this);
                                        }

                                        @Override
                                        public void onEnd(Call call) {
                                            super.onEnd(call);
                                            dismissWaitDialog();
                                        }
                                    });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    };
            builder.show();
        }
    }

    /**
     * {@link android.app.Activity#onActivityResult(int, int, Intent)}
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the scanner, is ignored for both
        // request codes.
        if(resultCode == RESULT_OK){
            if(requestCode == 101){
                // Code 101 comes from startScan(); the scanned text under SCAN_RESULT is posted as
                // the imie to bind, with type 2, and HomeDeviceLoginCallback receives the reply.
                String imie = data.getStringExtra("SCAN_RESULT");
                showWaitDialog();
                com.hjq.http.request.PostRequest httpCall = new com.hjq.http.request.PostRequest(this);
                httpCall.api(new EquipmentBindingRequest().setImie(imie).setType(2));
                httpCall.request(new HomeDeviceLoginCallback(this, this));
            } else if(requestCode == 201) {
                // Code 201 comes from editing or adding a taste; only the taste list reloads, not
                // the whole bind state.
                refreshData();
            }
        }
    }

    /**
     * {@link android.view.View.OnClickListener}
     *
     * @param view 被点击的View
     */
    @Override
    public void onClick(View view) {
        Intent it;
        // The cases here match the five ids registered in initView(); both bind entry points share
        // the scan path.
        switch (view.getId()){
            case R.id.ll_bind_device:
            case R.id.iv_scan_bind:
                toScan();
                break;
            case R.id.tv_add_taste:
                // Adding a taste goes through CoffeeListActivity with type 2 and request code 201,
                // so a successful return reloads the taste list.
                it = new Intent(this, CoffeeListActivity.class);
                it.putExtra("type", 2);
                startActivityForResult(it, 201);
                break;
            case R.id.iv_lock:
                BaseDialog.Builder builder;
                BaseDialog.OnClickListener onConfirm;
                // Currently locked: the dialog keeps the layout's own logo and title, and its
                // confirm sends docking "00".
                if(lockState) {
                    builder = new BaseDialog.Builder<>(this);
                    builder.setContentView(R.layout.lock_device_dialog);
                    builder.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
                    builder.setOnClickListener(R.id.btn_cancel, (BaseDialog.OnClickListener<AppCompatTextView>) (dialog, cancelView) -> dialog.dismiss());
                    onConfirm = new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            dialog.dismiss();
                            sendLockCommand(HomeDeviceActivity.this, "#S5", "00");
                        }
                    };
                } else {
                    // Currently unlocked: the same layout gets the lock icon and a lock question,
                    // and confirm sends docking "01".
                    builder = new BaseDialog.Builder<>(this);
                    builder.setContentView(R.layout.lock_device_dialog);
                    builder.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
                    Drawable drawable = getResources().getDrawable(R.drawable.lock_ic);
                    ((ImageView) builder.findViewById(R.id.dialog_logo_view)).setImageDrawable(drawable);
                    builder.setText(R.id.dialog_title_tv, "Whether to lock the device?");
                    builder.setOnClickListener(R.id.btn_cancel, (BaseDialog.OnClickListener<AppCompatTextView>) (dialog, cancelView) -> dialog.dismiss());
                    onConfirm = new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            dialog.dismiss();
                            sendLockCommand(HomeDeviceActivity.this, "#S5", "01");
                        }
                    };
                }
                // Both branches share this confirm binding and show call; their cancel buttons
                // only dismiss.
                builder.setOnClickListener(R.id.btn_confirm, onConfirm);
                builder.show();
                break;
            case R.id.ll_member_info:
                // Created on the first tap and cached in memberInfoDialog, so later taps reuse the
                // same dialog.
                if(memberInfoDialog==null) {
                    builder = new BaseDialog.Builder<>(this);
                    builder.setContentView(R.layout.member_info_dialog);
                    builder.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
                    builder.setOnClickListener(R.id.dialog_close_view, (BaseDialog.OnClickListener<AppCompatImageView>) (dialog, closeView) -> dialog.dismiss());
                    memberInfoDialog = builder.create();
                }
                {
                    // The QR bitmap is rebuilt on every open, sized to the dp_166 dimension in
                    // pixels, and set into the cached dialog.
                    Bitmap qrCodeImage = ToastUtils.generateQrCode("YOUR_WECHAT_APP_ID",
                            getResources().getDimensionPixelSize(R.dimen.dp_166), null);
                    ((ImageView) memberInfoDialog.findViewById(R.id.dialog_member_code)).setImageBitmap(qrCodeImage);
                }
                memberInfoDialog.show();
                break;
        }
    }

    /**
     * Static helper that takes the activity explicitly; it sends cmd and docking for the bound
     * imie through EquipmentQueryRequest and reports success back only by updating lockState.
     */
    public static void sendLockCommand(HomeDeviceActivity homeDeviceActivity, String cmd, String docking) {
        new com.hjq.http.request.GetRequest(homeDeviceActivity).api(new EquipmentQueryRequest().setImie(homeDeviceActivity.shopInfo.home.imie).setCmd(cmd).setDocking(docking))
                .request(new com.hjq.http.listener.HttpCallback(homeDeviceActivity) {
                    @Override
                    public void onSucceed(Object result) {
                        // "01" locks and "00" unlocks, so the dialog offers the other action next time.
                        homeDeviceActivity.lockState = "01".equals(docking);
                    }
                });
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // refreshBindState() later writes to userPhoto, userName and both containers, so these
        // lookups must happen before it runs.
        unBindView = findViewById(R.id.ll_un_bind_view);
        bindView = findViewById(R.id.ll_bind_view);
        userPhoto = findViewById(R.id.iv_user_photo);
        userName = findViewById(R.id.tv_user_name);
        devicePhoto = findViewById(R.id.iv_device_photo);
        lockIcon = findViewById(R.id.iv_lock);
        tasteList = findViewById(R.id.rv_taste_list);
        tasteAdapter = new OfficeTasteAdapter(this);
        // Registers this activity for item clicks (itemClickListener) and for clicks on the delete icon,
        // dispatched to onItemClick() and onChildClick().
        tasteAdapter.checkRecyclerViewState();
        tasteAdapter.itemClickListener = this;
        tasteAdapter.setOnChildClickListener(R.id.iv_delete, this);
        tasteList.setAdapter(tasteAdapter);

        hintLayout = findViewById(R.id.hl_status_hint);
        statusList = findViewById(R.id.rv_status_list);
        // Status items are laid out in two vertical staggered columns.
        statusList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        statusAdapter = new MenuAdapter(this);
        statusAdapter.checkRecyclerViewState();
        // Status items use their own listener rather than this activity, so their clicks send
        // goods data instead of a taste id.
        statusAdapter.itemClickListener = statusClickListener;
        statusList.setAdapter(statusAdapter);

        banner = findViewById(R.id.banner);
        // The banner adapter starts with no data; the slideshow reply from initData() is handled
        // by HomeDeviceBannerCallback.
        bannerAdapter = new BannerImageAdapter(this, null);
        // The banner is registered as an observer of this activity's lifecycle, and a circle
        // indicator marks its current page.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));

        setOnClickListener(new int[]{R.id.iv_scan_bind, R.id.tv_add_taste, R.id.ll_bind_device, R.id.iv_lock, R.id.ll_member_info});
    }

    /**
     * Click handler for the status grid: sends the item's id as goodsId and its short number as
     * pid, with type 2 and request code 201.
     */
    public BaseAdapter.OnItemClickListener statusClickListener = new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            Intent it = new Intent(HomeDeviceActivity.this, OfficeCustomActivity.class);
            it.putExtra("goodsId", statusAdapter.getItem(position).getId());
            it.putExtra("pid", statusAdapter.getItem(position).getShortNum());
            it.putExtra("type", 2);
            startActivityForResult(it, 201);
        }
    };

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The banner request goes out first, then refreshBindState() fills the user view and, when
        // bound, sends the device requests.
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> request = new com.hjq.http.request.GetRequest(this);
        request.api(new HomeSlideshowRequest());
        request.request(new HomeDeviceBannerCallback(this, this));
        refreshBindState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_device;
    }

    /**
     * Opens the scanner once the camera permission check of the aspect has passed.
     */
    @Permissions(value = Manifest.permission.CAMERA)
    public final void toScan() {
        // Wraps this call in a join point and hands it, with toScan's @Permissions annotation, to
        // PermissionsAspect. The aspect decides whether the wrapped task proceeds.
        try {
            // A new join point is made per call from the shared static part, with this activity as
            // both this and target.
            JoinPoint joinPoint = Factory.makeJP(toScanJoinPoint, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // HomeDeviceTask holds the activity and the join point as its closure, in that order.
            ProceedingJoinPoint proceedingJoinPoint = new HomeDeviceTask(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = toScanAnnotation;
            // Only the first call reads the annotation reflectively and stores it in the static
            // field; later calls skip the reflection.
            if (annotation == null) {
                annotation = HomeDeviceActivity.class.getDeclaredMethod("toScan").getAnnotation(Permissions.class);
                toScanAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable thrown) {
            // Throwables from the aspect, checked ones included, leave toScan() as they are, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    //region HintView implementation
    @Override
    public void showHintRes(int iconId, int stringId, View.OnClickListener listener) {
        // Each HintView method delegates to HintHelper, passing this activity.
        HintHelper.showHintRes(this, iconId, stringId, listener);
    }

    @Override
    public void showHint(Drawable icon, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, icon, hint, listener);
    }

    @Override
    public void showLoadingAnim(int loadingRes) {
        HintHelper.showAnimation(this, loadingRes);
    }

    @Override
    public void hideLoading() {
        // hideLoading() and showContent() do the same thing: both hide the hint layout.
        HintHelper.hideHintLayout(this);
    }

    @Override
    public void showContent() {
        HintHelper.hideHintLayout(this);
    }
    @Override
    public HintLayout getHintLayout() {
        // Null until initView() has looked it up.
        return hintLayout;
    }
    @Override
    public void hideHint() {
        HintHelper.showEmpty(this);
    }
    //endregion

    public static void callRefreshData(HomeDeviceActivity activity) {
        // Static entry so the anonymous delete callback can reload the list through the outer
        // activity.
        activity.refreshData();
    }

    public static final void startScan(HomeDeviceActivity homeDeviceActivity) {
        // Opens the scanner with request code 101, the code onActivityResult() treats as a scan
        // result.
        homeDeviceActivity.startActivityForResult(
                new Intent(homeDeviceActivity, CaptureActivity.class),
                101);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }

}
