/*
 * Takes a photo or records a video through the system camera app into a prepared file, then
 * reports the outcome to a listener. start sends the call through PermissionsAspect with the
 * storage and camera permissions from its own annotation, and CameraTask carries the original
 * arguments on to launchCamera. launchCamera creates the target file and opens this activity for a
 * result. initData fires the capture intent with that file as EXTRA_OUTPUT, and onActivityResult
 * scans or deletes the file, passes the result code back and finishes.
 */
package com.zenritia.coffecc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.coffee.callback.CameraTask;
import app.permission2.MethodOrConstructorMarker;
import app.permission2.Permissions;
import app.permission2.PermissionsAspect;
import app.permission.PermissionUtils;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 相机拍照界面
 */
public final class CameraActivity extends MyActivity {

    @MethodOrConstructorMarker
    @Permissions({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    public static void start(BaseActivity activity, boolean video, OnCameraListener listener) {
        try {
            Object[] args = {activity, video, listener};
            // The original arguments followed by the join point, the array layout handed to
            // CameraTask.
            Object[] closureArgs = {activity, video, listener, Factory.makeJP(cameraJoinPoint, null, null, args)};
            // Reads the Permissions annotation from start itself so the aspect sees the same three
            // permissions; the looked-up parameter types must match start exactly, or
            // NoSuchMethodException becomes an IllegalStateException.
            Permissions permissions = CameraActivity.class.getDeclaredMethod("start", BaseActivity.class, boolean.class,
                    OnCameraListener.class).getAnnotation(Permissions.class);
            PermissionsAspect.aspectOf().aroundJoinPoint(new CameraTask(closureArgs).linkClosureAndJoinPoint(65536),
                    permissions);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static join point describing start's execution, built once in the static block and reused on
     * every call.
     */
    public static final JoinPoint.StaticPart cameraJoinPoint;
    static {
        Factory factory = new Factory("CameraActivity.java", CameraActivity.class);
        cameraJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.zenritia.coffecc.ui.activity.CameraActivity", "com.hjq.base.BaseActivity:boolean:"
                + "com.zenritia.coffecc.ui.activity.CameraActivity$OnCameraListener", "activity:video:listener", "",
                "void"), 39);
    }

    /**
     * The body of start, run by CameraTask once the permissions are granted.
     */
    public static void launchCamera(BaseActivity activity, boolean video, OnCameraListener listener) {
        // 优先保存到相册的 Camera 目录，目录不可用时使用外部存储根目录
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Falls back to the storage root when the Camera folder is missing and cannot be created,
        // including when something that is not a directory already sits at that path and mkdirs
        // fails.
        File parent = (!folder.exists() || !folder.isDirectory()) && !folder.mkdirs()
                ? Environment.getExternalStorageDirectory() : folder;
        File file;
        try {
            // The name is IMG or VID, then the second-resolution timestamp, then jpg or mp4; two
            // captures in the same second share a name, and createNewFile then just reports false
            // and leaves the existing file.
            file = new File(parent, (video ? "VID" : "IMG")
                    + new SimpleDateFormat("_yyyyMMdd_HHmmss.", Locale.getDefault()).format(new Date())
                    + (video ? "mp4" : "jpg"));
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // With a null file, initData shows camera_image_error and finishes without setting a
            // result, so the callback sees a non-OK code and calls onCancel.
            file = null;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("file", file);
        intent.putExtra("video", video);
        // Copy that can be captured by the lambda, since file is reassigned in the catch block.
        File resultFile = file;
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // With no listener the result is dropped, and a captured file stays on disk
            // unreported.
            if (listener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                listener.onCaptured(resultFile);
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * 拍照监听器
     */
    public interface OnCameraListener {

        /**
         * 拍照成功
         */
        void onCaptured(File file);

        /**
         * 拍照取消
         */
        void onCancel();
    }

    /** 拍照的结果文件 */
    public File photoFile;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent;
        // 判断当前是拍照还是录像
        if (getBoolean("video")) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        // 判断是否有相机的使用权限
        // 判断是否有相机应用
        if (!PermissionUtils.isAllGranted(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA") || intent.resolveActivity(getPackageManager()) == null) {
            // Reached when any of the three permissions is missing or no installed app handles the
            // capture intent.
            showToast(R.string.camera_launch_fail);
            finish();
            return;
        }

        // 获取拍照存储地址
        photoFile = (File) getObject("file");
        if (photoFile == null || !photoFile.exists()) {
            showToast(R.string.camera_image_error);
            finish();
            return;
        }

        // 获取照片拍摄的 URI
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(photoFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, "com.hjq.base.provider", photoFile);
        }

        // 设置临时访问授权
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 将拍照结果保存至 photoFile 的 Uri 中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Request code 1024 is the only one onActivityResult acts on.
        startActivityForResult(intent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1024) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 通知系统更新相册
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{photoFile.getPath()}, null, null);
                break;
            case Activity.RESULT_CANCELED:
                // A cancelled capture removes the empty placeholder file created in launchCamera.
                photoFile.delete();
                break;
            // Any other result code keeps the file without scanning it.
            default:
                break;
        }
        // Hands the camera's result code to the launcher; launchCamera's callback maps RESULT_OK
        // to onCaptured and every other code to onCancel.
        setResult(resultCode);
        finish();
    }

}
