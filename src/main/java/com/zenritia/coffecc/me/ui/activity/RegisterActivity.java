/*
 * Collects a name, an email and an optional avatar, and posts them as one registration request.
 * Both text fields must be non-blank before anything is sent. On success a dialog opens whose
 * button hands off to RegisterLoginClickListener. Tapping the avatar opens the image picker with a
 * RegisterImageSelectListener. uploadPhoto compresses a chosen picture into a cache file and posts
 * it as multipart form data, with RegisterCallback handling the reply. picturePath is public, and
 * whatever it holds at submit time is what the request sends as the user image.
 */
package com.zenritia.coffecc.me.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.auth.BaseResponse;
import app.api.OssUploadRequest;
import app.api.RegisterRequest;
import app.ui.listener.DismissClickListener;
import app.ui.listener.RegisterCallback;
import app.ui.listener.RegisterImageSelectListener;
import app.ui.listener.RegisterLoginClickListener;

import com.hjq.http.request.PostRequest;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.ui.activity.ImageSelectActivity;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

public class RegisterActivity extends MyActivity {

    public AppCompatEditText nameInput, emailInput;
    public AppCompatImageView avatarView;
    /**
     * Sent as userImage with the registration request; if nothing has set it, the request carries
     * null.
     */
    public String picturePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        nameInput = findViewById(R.id.user_name_et);
        emailInput = findViewById(R.id.user_email_et);
        avatarView = findViewById(R.id.user_pic_iv);
        setOnClickListener( R.id.btn_register_commit, R.id.user_pic_iv);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_commit:
                // The check trims the text, so input made only of spaces is rejected, but the
                // request below sends the untrimmed text.
                if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                    showToast(R.string.your_name);
                    return;
                }

                if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    showToast(R.string.your_mail);
                    return;
                }
                // The progress dialog opens before the request is sent; onEnd dismisses
                // it.
                showMessageDialog(getString(R.string.common_login_hint));

                PostRequest request = new PostRequest(this);
                RegisterRequest req = new RegisterRequest();
                req.name(nameInput.getText().toString())
                        .email(emailInput.getText().toString());
                req.userImage(picturePath);

                request.api(req);
                // The activity is passed as the wrapped HTTP listener, and the anonymous subclass
                // adds the success dialog and the end-of-request cleanup.
                request.request(new RegisterHandler(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> data) {

                        com.hjq.base.BaseDialog.Builder<?> builder = new com.hjq.base.BaseDialog.Builder<>(RegisterActivity.this);
                        builder.setContentView(R.layout.register_success_dialog);
                        builder.setGravity(Gravity.CENTER);
                        builder.setOnClickListener(R.id.dialog_close_view, DismissClickListener.instance);
                        // Inside this anonymous callback, this is the RegisterHandler instance
                        // rather than the activity; the handler's activity field gives the way
                        // back to the screen.
                        builder.setOnClickListener(R.id.btn_dialog_custom_ok, new RegisterLoginClickListener(this));
                        builder.show();

                    }

                    @Override
                    public void onEnd(Call call) {
                        // Lets the wrapped listener see the end of the request first, then closes
                        // the dialog opened before sending.
                        if (mListener != null) mListener.onEnd(call);
                        dismissWaitDialog();
                    }
                });

                break;
            case R.id.user_pic_iv:
                    ImageSelectActivity.start(this, 1, new RegisterImageSelectListener(this));
                break;
        }
    }


    /**
     * Only the first path in the list is used; an empty list throws IndexOutOfBoundsException. The
     * compressed copy always goes to the same cache file name, so each call overwrites the
     * previous upload's file.
     */
    public void uploadPhoto(List<String> list) {

        String path;
        path = list.get(0);

        File fileCache = new File(getApplication().getExternalCacheDir(), "compress_user_photo" +
                ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        NativeUtil.compressBitmap(bitmap, fileCache.getAbsolutePath());
        File file = new File(fileCache.getAbsolutePath());
        Log.d("TAG", "file==" + file.getAbsolutePath());
        // A generic binary type, so the server receives the raw bytes whatever the image format.
        MediaType MEDIA_ALL = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(MEDIA_ALL, file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        // The part is sent under the form field "file" with the name compress_user_photo.jpg.
        builder.addFormDataPart("file", file.getName(), fileBody);

        MultipartBody multipartBody = builder.build();

        PostRequest request = new PostRequest(this);
        request.body(multipartBody);

        request.api(new OssUploadRequest());
        request.request(new RegisterCallback(this, this));

    }

    /**
     * HTTP callback bound to an enclosing RegisterActivity, whose public activity field lets
     * anonymous subclasses reach the screen directly, since this inside them is the callback.
     */
    public class RegisterHandler extends com.hjq.http.listener.HttpCallback<BaseResponse<Object>> {
        public final RegisterActivity activity = RegisterActivity.this;

        public RegisterHandler(com.hjq.http.listener.OnHttpListener listener) {
            super(listener);
        }
    }
}
