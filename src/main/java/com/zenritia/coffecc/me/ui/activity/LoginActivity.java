package com.zenritia.coffecc.me.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import b.h.c.j.d_2;

import c.e_2;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

import app.api.LoginRequest;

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
        setOnClickListener(R.id.btn_to_register, R.id.btn_login_commit);
    }

    @Override
    public void initData() {
    }

    /**
     * Login button flow: the name is validated first, then the mail. The first empty field shows
     * its hint and stops.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login_commit:
                if (TextUtils.isEmpty(readUserName())) {
                    setMessageRes(R.string.your_name);
                    return;
                }
                if (TextUtils.isEmpty(readMailBox())) {
                    setMessageRes(R.string.your_mail);
                    return;
                }
                showMessageDialog(getString(R.string.common_login_hint));
                b.h.c.j.a_2<d_2> request = new d_2(this);
                LoginRequest loginRequest = new LoginRequest();
                userNameInput.getText().toString();
                mailboxInput.getText().toString();
                request.a(loginRequest);
                ((d_2) request).a(new b.h.c.h.a_2(this) {
                    @Override
                    public void a(Object result) {
                        // 成功回调在这里总会抛出空指针异常
                        if (result != null) {
                            b.h.c.a_2.b();
                            throw null;
                        }
                        throw null;
                    }

                    // On failure the error goes to the outer listener if one is set, then the wait
                    // dialog is dismissed.
                    @Override
                    public void b(e_2 e) {
                        b.h.c.h.b_2 listener = this.i_2;
                        if (listener != null) {
                            listener.b(e);
                        }
                        dismissWaitDialog();
                    }
                });
                break;
        }
    }

    /**
     * Trimming makes whitespace-only input count as empty.
     */
    private String readUserName() {
        return userNameInput.getText().toString().trim();
    }

    private String readMailBox() {
        return mailboxInput.getText().toString().trim();
    }
}
