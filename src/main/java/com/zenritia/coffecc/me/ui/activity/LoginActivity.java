/*
 * Login screen. onClick either opens registration or, once the trimmed name and email are
 * non-empty, posts a LoginRequest after showing a message dialog with the login hint. On success
 * it stores the returned ShopInfo's token and refresh token, a login flag and the info as JSON in
 * preferences, and adds the token as a common HTTP header. It then starts MainActivity and
 * finishes this screen. onEnd calls dismissWaitDialog whatever the outcome.
 */
package com.zenritia.coffecc.me.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.http.request.PostRequest;

import okhttp3.Call;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.ui.activity.MainActivity;

import app.api.LoginRequest;
import app.auth.BaseResponse;
import app.common2.PreferenceHelper;
import app.model.ShopInfo;
import app.toast.ToastUtils;

/**
 * desc   : 登录页
 */
public class LoginActivity
        extends MyActivity {

    public AppCompatEditText userNameInput;
    public AppCompatEditText mailboxInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        userNameInput = findViewById(R.id.user_name_et);
        mailboxInput = findViewById(R.id.user_mailbox_et);
        // Both buttons go to onClick below, which dispatches on the view id.
        setOnClickListener(R.id.btn_to_register, R.id.btn_login_commit);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login_commit:
                // The checks use the trimmed values, while the request fields below are filled
                // from the raw text.
                if (TextUtils.isEmpty(readUserName())) {
                    setMessageRes(R.string.your_name);
                    return;
                }
                if (TextUtils.isEmpty(readMailBox())) {
                    setMessageRes(R.string.your_mail);
                    return;
                }
                showMessageDialog(getString(R.string.common_login_hint));
                PostRequest request = new PostRequest(this);
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.name(userNameInput.getText().toString());
                loginRequest.email(mailboxInput.getText().toString());
                request.api(loginRequest);
                request.request(new com.hjq.http.listener.HttpCallback<BaseResponse<ShopInfo>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ShopInfo> result) {
                        // Precondition: a non-null result carries a non-null ShopInfo in
                        // getData().
                        if (result != null) {
                            ShopInfo info = result.getData();
                            PreferenceHelper.getInstance().put("token", info.token);
                            PreferenceHelper.getInstance().put("login_reference_token", info.refreshToken);
                            PreferenceHelper.getInstance().put("LoginStatus", true);
                            PreferenceHelper.getInstance().put("UserInfo", ToastUtils.toJson(info));
                            // Adding the token as a common header lets later EasyConfig requests
                            // carry it without setting it on each call.
                            com.hjq.http.EasyConfig.getInstance().addHeader("token", info.token);
                            // CLEAR_TOP removes any activities above an existing MainActivity in
                            // the task, and finish() drops this screen so Back does not return to
                            // login.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                    }

                    // When the request ends, the call goes to the outer listener if one is set, then
                    // the wait dialog is dismissed.
                    @Override
                    public void onEnd(Call call) {
                        if (mListener != null) {
                            mListener.onEnd(call);
                        }
                        dismissWaitDialog();
                    }
                });
                break;
        }
    }

    /**
     * Trimmed so that input made only of spaces counts as empty.
     */
    private String readUserName() {
        return userNameInput.getText().toString().trim();
    }

    private String readMailBox() {
        return mailboxInput.getText().toString().trim();
    }
}
