/*
 * Shows the signed-in user's avatar and nickname, a grid of eight menu entries and four
 * order-status shortcuts. initView binds the views and wires the adapter and the click ids.
 * initData fills the menu and reads the user from UserSession. Menu taps are handled by position:
 * entry 0 opens the taste screen, entry 6 opens the language screen, and entry 7 asks to confirm
 * logout. On confirm, a logout request is posted; on success, stored preferences are cleared,
 * activities are finished and login is opened. Order shortcuts open the order screen with a tab
 * position.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.Call;
import app.api.LogoutRequest;
import app.auth.BaseResponse;
import app.common.BaseFragment;
import app.common2.ActivityStackManager;
import app.common2.PreferenceHelper;
import app.common2.UserSession;
import com.hjq.base.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogListener;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.base.BaseAdapter;
import app.model.ItemBean;
import app.toast.ToastUtils;
import app.ui.adapter.MeMenuAdapter;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.me.ui.activity.LanguageActivity;
import com.zenritia.coffecc.me.ui.activity.LoginActivity;
import com.zenritia.coffecc.me.ui.activity.MyCustomTasteActivity;
import com.zenritia.coffecc.me.ui.activity.MyOrderActivity;

import java.util.ArrayList;

public class MeFragment extends BaseFragment implements BaseAdapter.OnItemClickListener {
    public AppCompatImageView avatarView;
    public AppCompatTextView nameView;
    public WrapRecyclerView menuView;
    public MeMenuAdapter menuAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.iv_user_photo);
        nameView = findViewById(R.id.tv_user_name);

        menuView = findViewById(R.id.recyclerview_me_menu);
        // Four spans in a vertical grid lay out the eight entries from initData as two rows of
        // four.
        menuView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        menuAdapter = new MeMenuAdapter(activity);
        menuAdapter.checkRecyclerViewState();
        menuAdapter.itemClickListener = this;
        menuView.setAdapter(menuAdapter);

        // Clicks on these four order shortcuts are routed to onClick, which maps each one to a tab
        // position.
        setOnClickListener(new int[]{R.id.ll_all_order, R.id.ll_wait_for_payment,
                R.id.ll_wait_for_pick_up, R.id.ll_wait_for_delivery});
    }

    @Override
    public void initData() {
        // The order in which entries are added fixes each entry's position in onItemClick: my
        // taste is 0, language is 6 and logout is 7. Inserting or reordering entries changes which
        // action a tap triggers.
        ArrayList<ItemBean> itemBeans = new ArrayList<>();
        itemBeans.add(new ItemBean(R.drawable.my_taste_ic, getResources().getString(R.string.my_taste)));
        itemBeans.add(new ItemBean(R.drawable.shop_ic, getResources().getString(R.string.shops)));
        itemBeans.add(new ItemBean(R.drawable.address_ic, getResources().getString(R.string.shipping_address)));
        itemBeans.add(new ItemBean(R.drawable.scaner_ic, getResources().getString(R.string.scan)));
        itemBeans.add(new ItemBean(R.drawable.service_ic, getResources().getString(R.string.service)));
        itemBeans.add(new ItemBean(R.drawable.feedback_ic, getResources().getString(R.string.feedback)));
        itemBeans.add(new ItemBean(R.drawable.icon_language, getResources().getString(R.string.language)));
        itemBeans.add(new ItemBean(R.drawable.login_out_ic, getResources().getString(R.string.login_out)));
        // items is replaced directly, so notifyDataSetChanged is needed for the grid to show the
        // new entries.
        menuAdapter.items = itemBeans;
        menuAdapter.notifyDataSetChanged();

        // Loads the stored user image, cropped to a circle, into the avatar; the nickname below
        // also comes from UserSession.
        ToastUtils.getRequestManager(this)
                .load(UserSession.getUserImage())
                .circleCrop()
                .into(avatarView);
        nameView.setText(UserSession.getUserNickname());
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only positions 0, 6 and 7 have a case, so taps on positions 1 to 5 fall through the
        // switch and do nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(activity, MyCustomTasteActivity.class));
                break;

            case 6:
                startActivity(LanguageActivity.class);
                break;

            case 7:
                // Logout is not immediate: a confirm dialog is built and shown, and the request
                // starts only from its onConfirm.
                final MessageDialog logoutDialog = new MessageDialog(activity);
                logoutDialog.titleView.setText(logoutDialog.getString(R.string.tip));
                logoutDialog.messageView.setText(logoutDialog.getString(R.string.confirm_login_out));
                logoutDialog.confirmView.setText(getString(R.string.common_confirm));
                logoutDialog.setCancelText(getString(R.string.common_cancel));
                logoutDialog.listener = new MessageDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The loading shown here is dismissed in onEnd.
                        showLoading();
                        com.hjq.http.request.BaseRequest<com.hjq.http.request.PostRequest> call = new com.hjq.http.request.PostRequest(activity);
                        call.api(new LogoutRequest());
                        // The host activity is cast to OnHttpListener, so it must implement it or
                        // this line throws ClassCastException.
                        call.request(new HttpCallback<BaseResponse>((OnHttpListener) MeFragment.this.activity) {
                            @Override
                            public void onSucceed(BaseResponse result) {
                                // This runs only when the logout request succeeds; otherwise local
                                // preferences and the activity stack are left as they are.
                                PreferenceHelper.getInstance().clearAll();

                                // 删除所有的 Activity
                                ActivityStackManager.getInstance().finishActivitiesExcept(new Class[]{null});
                                // 跳转到登录页
                                Intent intent = new Intent(MeFragment.this.activity, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onEnd(Call httpCall) {
                                // Forwards the end event to the listener held by HttpCallback when
                                // there is one; dismissLoading runs either way, closing the
                                // loading shown in onConfirm.
                                if (mListener != null) {
                                    mListener.onEnd(httpCall);
                                }
                                dismissLoading();
                            }
                        });
                    }

                    // Cancelling sends no request.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                };
                logoutDialog.show();
                break;

        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        // item starts at 0, but every handled id overwrites it; ids outside the switch return
        // before any activity is started.
        int item = 0;
        // Each shortcut opens MyOrderActivity with its tab in the "position" extra; for example,
        // the wait-for-pick-up shortcut sends 2.
        switch (view.getId()) {
            case R.id.ll_all_order:
                item = 0;
                intent.setClass(activity, MyOrderActivity.class);
                break;

            case R.id.ll_wait_for_payment:
                item = 1;
                intent.setClass(activity, MyOrderActivity.class);
                break;

            case R.id.ll_wait_for_pick_up:
                item = 2;
                intent.setClass(activity, MyOrderActivity.class);
                break;

            case R.id.ll_wait_for_delivery:
                item = 3;
                intent.setClass(activity, MyOrderActivity.class);
                break;

            default:
                return;
        }

        intent.putExtra("position", item);
        startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
