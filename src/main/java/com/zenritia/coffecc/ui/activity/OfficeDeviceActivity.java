/*
 * Shows the signed-in user's office coffee device screen: an unbound panel that offers a QR scan,
 * or a bound panel with the user's saved tastes and the device's goods grid, all under a banner.
 * initView wires the views and adapters. initData then loads the banner and calls refreshPage,
 * which reads the user and the bound device from UserSession and picks the panel to show. Child
 * screens use request codes: 101 for the scanner, whose result becomes a bind request, and 201 for
 * the taste and goods editors, whose OK result reloads the taste list. Network replies for the
 * banner, goods and binding go to callback classes that receive this activity as their HintView.
 */
package com.zenritia.coffecc.ui.activity;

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

import app.ui.HintHelper;
import app.ui.HintView;
import app.permission2.Permissions;
import app.permission2.PermissionsAspect;
import app.common.BannerImageAdapter;
import app.dialog.HintDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogListener;
import app.auth.BaseResponse;
import app.api.EquipmentBindingRequest;
import app.api.EquipmentByTypeRequest;
import app.api.EquipmentGoodsRequest;
import app.api.HomeSlideshowRequest;
import app.api.TasteDeleteRequest;
import app.api.TasteListRequest;
import app.model.ShopInfo;
import app.model.ToggleBean;
import app.common2.UserSession;
import app.coffee.callback.OfficeDeviceAsyncTask;
import app.coffee.callback.OfficeDeviceBannerCallback;
import app.coffee.callback.OfficeDeviceExitCallback;
import app.coffee.callback.OfficeDeviceLogoutCallback;
import app.coffee.callback.OfficeDeviceRefreshCallback;
import app.adapter.MenuAdapter;
import app.adapter.OfficeTasteAdapter;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import app.toast.ToastUtils;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.king.zxing.CaptureActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.runtime.reflect.Factory;

/**
 * This activity is its own item, child and hint listener. Item clicks routed here come only from
 * the taste list; the goods grid uses the separate itemClickListener field instead.
 */
public class OfficeDeviceActivity extends MyActivity
        implements BaseAdapter.OnItemClickListener, HintView, BaseAdapter.OnChildClickListener {

    public LinearLayout unbindLayout, bindLayout;
    public AppCompatImageView userPhoto, devicePhoto;
    public AppCompatTextView userName;
    public WrapRecyclerView tasteList, statusList;
    public OfficeTasteAdapter tasteAdapter;
    public MenuAdapter statusAdapter;
    public Banner banner;
    public BannerImageAdapter bannerAdapter;
    public HintLayout statusHint;
    public BaseDialog memberDialog;
    /**
     * Snapshot from UserSession, replaced on every refreshPage call; a null company on it is the
     * only sign that no device is bound.
     */
    public ShopInfo userInfo;
    /**
     * Its imie is read for the goods request and passed to the taste editor, so it must be
     * non-null whenever userInfo has a company.
     */
    public ShopInfo.ImageBean bindInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_device;
    }

    @Override
    public void initView() {

        unbindLayout = findViewById(R.id.ll_un_bind_view);
        bindLayout = findViewById(R.id.ll_bind_view);
        userPhoto = findViewById(R.id.iv_user_photo);
        userName = findViewById(R.id.tv_user_name);
        devicePhoto = findViewById(R.id.iv_device_photo);

        tasteList = findViewById(R.id.rv_taste_list);
        tasteAdapter = new OfficeTasteAdapter(this);
        tasteAdapter.checkRecyclerViewState();
        // Only the delete icon of a taste row reaches onChildClick; a tap anywhere else on the row
        // goes to onItemClick.
        tasteAdapter.setOnChildClickListener(R.id.iv_delete,this);
        tasteAdapter.itemClickListener = this;
        tasteList.setAdapter(tasteAdapter);

        statusHint = findViewById(R.id.hl_status_hint);
        statusList = findViewById(R.id.rv_status_list);
        // Goods are laid out as a two-column vertical staggered grid.
        statusList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        statusAdapter = new MenuAdapter(this);
        statusAdapter.checkRecyclerViewState();
        // Uses the lambda field rather than this, so goods taps send goodsId and pid instead of
        // tasteId. Field initialisers run during construction, so the field is already set when
        // initView runs.
        statusAdapter.itemClickListener = itemClickListener;
        statusList.setAdapter(statusAdapter);

        banner = findViewById(R.id.banner);
        // The banner adapter starts with no data; the request in initData is the only banner load
        // issued by this class.
        bannerAdapter = new BannerImageAdapter(this, null);
        // Ties the banner to this activity's lifecycle and draws circle indicators under it.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));

        // The scan icon and the bind-device row both lead to toScan.
        setOnClickListener(R.id.iv_scan_bind, R.id.tv_add_taste, R.id.ll_bind_device, R.id.ll_member_info);
    }

    @Override
    public void initData() {
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> bannerHttp = new com.hjq.http.request.GetRequest(this);
        bannerHttp.api(new HomeSlideshowRequest());
        bannerHttp.request(new OfficeDeviceBannerCallback(this, this));
        // Sent after the banner request without waiting for it; the two loads are independent.
        refreshPage();
    }

    public final void refreshPage() {
        // 把用户信息设置给控件
        userInfo = UserSession.getUserInfo();
        bindInfo = UserSession.getOfficeDevice();
        // The avatar is loaded asynchronously and cropped to a circle.
        ToastUtils.getRequestManager(this)
                .load(userInfo.getUserImage())
                .circleCrop().into(userPhoto);
        userName.setText(userInfo.getNickName());
        // The bound branch assumes UserSession also holds an office device, because bindInfo.imie
        // is read without a null check.
        if (userInfo.getCompany() == null) {
            unbindLayout.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
        } else {
            unbindLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            // Three requests start at once with no order between them: the taste list, the goods
            // for the bound device's imie, and equipment of type 1.
            refreshDevices();
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> statusHttp = new com.hjq.http.request.GetRequest(this);
            statusHttp.api(new EquipmentGoodsRequest().setImie(bindInfo.imie));
            statusHttp.request(new OfficeDeviceRefreshCallback(this, this));
            com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> typeHttp = new com.hjq.http.request.GetRequest(this);
            typeHttp.api(new EquipmentByTypeRequest().setType(1));
            typeHttp.request(new OfficeDeviceLogoutCallback(this, this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_bind:
            case R.id.ll_bind_device:
                // 跳转到扫码界面
                toScan();
                break;
            case R.id.tv_add_taste:
                Intent intent = new Intent(this, CoffeeListActivity.class);
                // Type 1 goes to the coffee list; returning with request 201 takes the same reload
                // path as the editors.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_member_info:
                // The dialog is built once and reused; only the QR bitmap is redrawn each time it
                // opens.
                if (memberDialog == null) {
                    BaseDialog.Builder builder = new BaseDialog.Builder<>(this);
                    builder.setContentView(R.layout.member_info_dialog);
                    builder.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
                    builder.setOnClickListener(R.id.dialog_close_view,
                            (BaseDialog.OnClickListener<AppCompatImageView>) (dialog, closeView) ->
                                    dialog.dismiss());
                    memberDialog = builder.create();
                }
                // The QR code is regenerated on every open, sized to the dp_166 dimension in
                // pixels.
                Bitmap qrCode = ToastUtils.generateQrCode("YOUR_WECHAT_APP_ID",
                        getResources().getDimensionPixelSize(R.dimen.dp_166), null);
                ((ImageView) memberDialog.findViewById(R.id.dialog_member_code)).setImageBitmap(qrCode);
                memberDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the page unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 201) {
            refreshDevices();
        } else if (requestCode == 101) {
            // The scanner returns its text under SCAN_RESULT; that text is sent unchanged as the
            // device code in a type 1 bind request.
            String resultImie = data.getStringExtra("SCAN_RESULT");
            showWaitDialog();
            com.hjq.http.request.BaseRequest<com.hjq.http.request.PostRequest> bindHttp = new com.hjq.http.request.PostRequest(this);
            bindHttp.api(new EquipmentBindingRequest().setImie(resultImie).setType(1));
            bindHttp.request(new OfficeDeviceExitCallback(this, this));
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, OfficeCustomActivity.class);
        // The tapped taste's id, type 1 and the bound device code are passed on. Request 201 makes
        // the return reload the taste list.
        intent.putExtra("tasteId", tasteAdapter.getItem(position).getId());
        intent.putExtra("type", 1);
        intent.putExtra("imie", bindInfo.imie);
        startActivityForResult(intent, 201);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId()==R.id.iv_delete){
            // The id is wrapped in a list because TasteDeleteRequest takes a list of ids. It is
            // read before the dialog opens, so the row that was tapped stays fixed even if the
            // list reloads while the dialog is showing.
            List<Integer> needDeleteId = new ArrayList<>();
            needDeleteId.add(tasteAdapter.getItem(position).getId());
            new MessageDialog(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.confirm_deletion))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener(new MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            showWaitDialog();
                            com.hjq.http.request.BaseRequest<com.hjq.http.request.PostRequest> httpCall=new com.hjq.http.request.PostRequest(OfficeDeviceActivity.this);
                            httpCall.api(new TasteDeleteRequest().setIds(needDeleteId));
                            httpCall.request(new com.hjq.http.listener.HttpCallback(OfficeDeviceActivity.this){
                                @Override
                                public void onSucceed(Object result) {
                                    // 删除成功
                                    // 弹层提示
                                    new HintDialog(OfficeDeviceActivity.this)
                                            .setIcon(R.drawable.finish_ic)
                                            .setMessage("Successfully deleted!")
                                            .show();
                                    // The deleted row disappears only through this full reload;
                                    // nothing is removed from the adapter locally.
                                    refreshDevices();
                                }

                                @Override
                                public void onEnd(okhttp3.Call e) {
                                    // Forwards the end event to the wrapped listener first, then
                                    // closes the wait dialog that onConfirm opened.
                                    if (mListener != null)
                                        mListener.onEnd(e);
                                    dismissWaitDialog();
                                }
                            });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Despite its name, this reloads only the saved taste list and replaces every adapter row with
     * the reply's data. It runs from refreshPage, after a 201 return and after a delete.
     */
    public final void refreshDevices() {
        showWaitDialog();
        // 刷新口味列表
        com.hjq.http.request.BaseRequest<com.hjq.http.request.GetRequest> tasteHttp = new com.hjq.http.request.GetRequest(this);
        tasteHttp.api(new TasteListRequest());
        tasteHttp.request(new com.hjq.http.listener.HttpCallback<BaseResponse<List<ToggleBean>>>(this) {
            @Override
            public void onSucceed(BaseResponse<List<ToggleBean>> result) {
                tasteAdapter.setData(result.getData());
            }

            @Override
            public void onEnd(okhttp3.Call e) {
                if (mListener != null)
                    mListener.onEnd(e);
                dismissWaitDialog();
            }
        });

    }

    /**
     * Click handler for the goods grid. It passes the item's id as goodsId and its short number as
     * pid, with type 1, under request 201.
     */
    public BaseAdapter.OnItemClickListener itemClickListener = (RecyclerView recyclerView, View itemView, int position) -> {
        Intent intent = new Intent(this, OfficeCustomActivity.class);
        intent.putExtra("goodsId", statusAdapter.getItem(position).getId());
        intent.putExtra("pid", statusAdapter.getItem(position).getShortNum());
        intent.putExtra("type", 1);
        startActivityForResult(intent, 201);
    };

    /**
     * Opens the QR scanner under request 101; onActivityResult turns an OK result into a bind
     * request.
     */
    public static void startScan(OfficeDeviceActivity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 101);
    }

    // 扫码跳转
    @Permissions("android.permission.CAMERA")
    public final void toScan() {
        // Runs the CAMERA permission check through PermissionsAspect, handing it the annotation
        // read by reflection from the public toScan method.
        try {
            PermissionsAspect.aspectOf().aroundJoinPoint(new OfficeDeviceAsyncTask(new Object[]{this, Factory.makeJP(null, this, this)})
                    .linkClosureAndJoinPoint(69648), getClass().getMethod("toScan").getAnnotation(Permissions.class));
        } catch (NoSuchMethodException e) {
            // getMethod fails only if toScan stops being public or is renamed; the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public HintLayout getHintLayout() {
        // The hint states used by the request callbacks are drawn into the layout above the goods
        // grid.
        return statusHint;
    }

    /*
     * @describe 显示错误提示
     */
    @Override
    public void showHintRes(int hintRes, int iconRes, View.OnClickListener listener) {
        HintHelper.showHintRes(this, hintRes, iconRes, listener);
    }

    /*
     * @describe 显示错误提示
     */
    @Override
    public void showHint(Drawable icon, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, icon, hint, listener);
    }

    /*
     * @describe 显示加载动画
     */
    @Override
    public void showLoadingAnim(int hintRes) {
        HintHelper.showAnimation(this, hintRes);
    }

    /*
     * @describe 显示加载中
     */
    @Override
    public void showLoading() {
        HintHelper.showLoading(this);
    }

    /*
     * @describe 显示内容
     */
    @Override
    public void showContent() {
        HintHelper.hideHintLayout(this);
    }

    /*
     * @describe 显示空提示
     */
    @Override
    public void hideHint() {
        // Despite the method name, this shows the empty state.
        HintHelper.showEmpty(this);
    }
}
