// Stand-in for the unserved XXPermissions library (PermissionUtils): the manifest's permissions and those not yet granted.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    public static List<String> getManifestPermissions(Context context) {
        try {
            String[] permissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return permissions == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(permissions));
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    public static ArrayList<String> getFailPermissions(Context context, List<String> permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // checkSelfPermission is used for special permissions too, while XXPermissions checks
            // those through their own system APIs.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
