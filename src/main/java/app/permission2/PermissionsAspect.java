/*
 * Runs an annotated method only after the runtime permissions named by its Permissions annotation
 * are granted. aroundJoinPoint takes the current activity from ActivityStackManager, checks the
 * target SDK and the manifest declarations, and then does one of two things. When nothing is
 * missing it proceeds at once. Otherwise it adds a PermissionFragment whose request code maps,
 * through PermissionFragment.CALLBACKS, to a callback that proceeds on a full grant. A permanent
 * denial shows a toast and opens a settings page chosen by device maker. The static block builds
 * the single instance, and aspectOf hands it out.
 */
package app.permission2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.common2.ActivityStackManager;

import app.permission.PermissionCallback;
import app.permission.PermissionSettingPage;
import app.toast.ToastUtils;

import com.hjq.permissions.ManifestException;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.PermissionUtils;
import com.zenritia.coffecc.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.aspectj.lang.NoAspectBoundException;

public class PermissionsAspect {
  /**
   * Null when the constructor threw; error then holds the cause, which aspectOf reports.
   */
  public static final PermissionsAspect instance;
  public static Throwable error;

  static {
    // 创建单例，失败时记录异常
    PermissionsAspect created = null;
    try {
      created = new PermissionsAspect();
    } catch (Throwable e) {
      error = e;
    }
    instance = created;
  }

  /**
   * If there is no current activity, or it is finishing or destroyed, nothing happens and the
   * annotated method never runs. Otherwise the annotation's names are copied into a mutable list
   * so the fallback below can replace it.
   */
  public void aroundJoinPoint(org.aspectj.lang.ProceedingJoinPoint joinPoint, Permissions permissions) {

    ActivityStackManager manager = ActivityStackManager.getInstance();
    // The current activity is the map entry stored under the stack manager's currentActivityKey.
    final Activity activity = manager.activityMap.get(manager.currentActivityKey);
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
      String[] value = permissions.value();
      List<String> permissionList = new ArrayList<>(value.length);
      permissionList.addAll(Arrays.asList(value));

      PermissionCallback callback = new PermissionCallback() {

        @Override
        public void onGranted(List<String> granted, boolean all) {
          // Partial grants are ignored: the method runs only when all is true, and any Throwable
          // it throws is printed, not rethrown to the caller.
          if (all) {
            try {
              joinPoint.proceed();
            } catch (Throwable e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onDenied(List<String> denied, boolean never) {
          // never means further prompts are blocked, so only a settings screen is left; a plain
          // denial just shows the hint toast.
          if (never) {
            ToastUtils.showResource(R.string.common_permission_fail);
            Context context = activity;
            Intent intent;
            // 按厂商尝试打开对应的权限设置页面
            if (PermissionSettingPage.MANUFACTURER.contains("huawei")) {
              intent = new Intent();
              intent.setClassName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.SingleAppActivity");
              if (!PermissionSettingPage.hasIntent(context, intent)) {
                intent.setClassName("com.android.packageinstaller",
                  "com.android.packageinstaller.permission.ui.ManagePermissionsActivity");
                if (!PermissionSettingPage.hasIntent(context, intent)) {
                  intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
                  PermissionSettingPage.hasIntent(context, intent);
                }
              }
            } else if (PermissionSettingPage.MANUFACTURER.contains("xiaomi")) {
              // These candidates reuse one intent: first the action alone, then pinned to a
              // package, then explicit classes, with the package-name extra kept throughout.
              intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
              intent.putExtra("extra_pkgname", context.getPackageName());
              if (!PermissionSettingPage.hasIntent(context, intent)) {
                intent.setPackage("com.miui.securitycenter");
                if (!PermissionSettingPage.hasIntent(context, intent)) {
                  intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                  if (!PermissionSettingPage.hasIntent(context, intent)) {
                    intent.setClassName("com.miui.securitycenter",
                      "com.miui.permcenter.permissions.PermissionsEditorActivity");
                  }
                }
              }
            } else if (PermissionSettingPage.MANUFACTURER.contains("oppo")) {
              intent = new Intent();
              intent.putExtra("packageName", context.getPackageName());
              intent.setClassName("com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity");
              if (!PermissionSettingPage.hasIntent(context, intent)) {
                intent.setClassName("com.coloros.safecenter",
                  "com.coloros.safecenter.permission.PermissionManagerActivity");
                if (!PermissionSettingPage.hasIntent(context, intent)) {
                  intent.setClassName("com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionGroupsActivity");
                  if (!PermissionSettingPage.hasIntent(context, intent)) {
                    intent.setClassName("com.coloros.securitypermission",
                      "com.coloros.securitypermission.permission.PermissionManagerActivity");
                    if (!PermissionSettingPage.hasIntent(context, intent)) {
                      intent.setClassName("com.oppo.safe",
                        "com.oppo.safe.permission.PermissionAppListActivity");
                      PermissionSettingPage.hasIntent(context, intent);
                    }
                  }
                }
              }
            } else if (PermissionSettingPage.MANUFACTURER.contains("vivo")) {
              intent = new Intent();
              intent.putExtra("packagename", context.getPackageName());
              intent.setClassName("com.iqoo.secure",
                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
              if (!PermissionSettingPage.hasIntent(context, intent)) {
                intent.setClassName("com.vivo.permissionmanager",
                  "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                if (!PermissionSettingPage.hasIntent(context, intent)) {
                  intent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.PurviewTabActivity");
                  if (!PermissionSettingPage.hasIntent(context, intent)) {
                    intent.setClassName("com.android.packageinstaller",
                      "com.android.packageinstaller.permission.ui.ManagePermissionsActivity");
                    if (!PermissionSettingPage.hasIntent(context, intent)) {
                      intent.setClassName("com.iqoo.secure",
                        "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                    }
                  }
                }
              }
            } else if (PermissionSettingPage.MANUFACTURER.contains("meizu")) {
              // A single candidate, the action plus an explicit class, checked below like the
              // others.
              intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
              intent.putExtra("packageName", context.getPackageName());
              intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            } else {
              // Other makers have no candidate, so they always get PermissionSettingPage.getApplicationDetailsIntent(context).
              intent = null;
            }
            // A null intent, or one that PermissionSettingPage.hasIntent rejects, is replaced by the app details page.
            Intent settingsIntent = intent == null || !PermissionSettingPage.hasIntent(context, intent)
              ? PermissionSettingPage.getApplicationDetailsIntent(context) : intent;
            // If starting fails, the app details page is tried once. An exception from that second start
            // propagates.
            try {
              context.startActivity(settingsIntent);
            } catch (Exception e) {
              context.startActivity(PermissionSettingPage.getApplicationDetailsIntent(context));
            }
          } else {
            ToastUtils.showResource(R.string.common_permission_hint);
          }
        }
      };

      // An empty annotation falls back to the list from PermissionUtils.getManifestPermissions(activity). If that is empty too, an
      // exception is thrown.
      if (permissionList == null || permissionList.isEmpty()) {
        permissionList = PermissionUtils.getManifestPermissions(activity);
      }
      if (permissionList == null || permissionList.isEmpty()) {
        throw new IllegalArgumentException("The requested permission cannot be empty");
      }
      if (activity == null) {
        throw new IllegalArgumentException("The activity is empty");
      }
      if (activity.isDestroyed()) {
        throw new IllegalStateException("The event has been destroyed");
      }
      if (activity.isFinishing()) {
        throw new IllegalStateException("The event has been finish");
      }
      // Any of these three names raises the required target SDK from 23 to 26; a list holding only
      // a camera permission needs 23, while one that also holds READ_PHONE_NUMBERS needs 26.
      if (!permissionList.contains("android.permission.REQUEST_INSTALL_PACKAGES")
        && !permissionList.contains("android.permission.ANSWER_PHONE_CALLS")
        && !permissionList.contains("android.permission.READ_PHONE_NUMBERS")) {
        if (activity.getApplicationInfo().targetSdkVersion < 23) {
          throw new RuntimeException("The targetSdkVersion SDK must be 23 or more");
        }
      } else if (activity.getApplicationInfo().targetSdkVersion < 26) {
        throw new RuntimeException("The targetSdkVersion SDK must be 26 or more");
      }
      // Only permissions not yet granted decide whether a request is needed; when none are
      // missing, the callback runs at once on this thread with all set to true.
      ArrayList<String> failList = PermissionUtils.getFailPermissions(activity, permissionList);
      if (failList != null && !failList.isEmpty()) {
        // Every requested name, not only the failed ones, must be declared in the manifest. The
        // first undeclared one is thrown as a ManifestException naming it, and an empty manifest
        // list throws one with no name.
        List<String> manifestList = PermissionUtils.getManifestPermissions(activity);
        if (manifestList == null || manifestList.isEmpty()) {
          throw new ManifestException();
        }
        for (String permission : permissionList) {
          if (!manifestList.contains(permission)) {
            throw new ManifestException(permission);
          }
        }
        // The fragment is given the whole requested list, not just failList.
        ArrayList<String> requestList = new ArrayList<>(permissionList);
        Fragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        // 找一个尚未被占用的请求码
        int requestCode;
        // Codes range from 0 to 254. A code already present in PermissionFragment.CALLBACKS is drawn
        // again.
        do {
          requestCode = new Random().nextInt(255);
        } while (PermissionFragment.CALLBACKS.get(requestCode) != null);
        bundle.putInt("request_code", requestCode);
        bundle.putStringArrayList("permission_group", requestList);
        bundle.putBoolean("request_constant", false);
        fragment.setArguments(bundle);
        // CALLBACKS keys the callback by the code stored in the fragment's arguments; being a
        // SoftReference, the collector may clear it once nothing else holds the callback strongly.
        PermissionFragment.CALLBACKS.put(fragment.getArguments().getInt("request_code"), new SoftReference<>(callback));
        // Tagged with the activity class name; commitAllowingStateLoss lets the add go through
        // even after the activity state has been saved.
        activity.getFragmentManager().beginTransaction().add(fragment, activity.getClass().getName())
          .commitAllowingStateLoss();
      } else {
        callback.onGranted(permissionList, true);
      }
    }
  }

  /**
   * Returns the instance built in the static block, or throws NoAspectBoundException carrying the
   * recorded constructor error when that build failed.
   */
  public static PermissionsAspect aspectOf() {
    PermissionsAspect aspect = PermissionsAspect.instance;
    if (aspect == null) {
      throw new NoAspectBoundException("com.zenritia.coffecc.aop.PermissionsAspect", error);
    }
    return aspect;
  }
}
