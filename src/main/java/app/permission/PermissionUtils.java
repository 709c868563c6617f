package app.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    public static boolean isAllGranted(Context context, String... permissions) {
        // A null or empty argument is not treated as nothing to check; it falls back to the list
        // PermissionUtils.getManifestPermissions derives from the context.
        List<String> permissionList = permissions != null && permissions.length != 0 ? Arrays.asList(permissions) : com.hjq.permissions.PermissionUtils.getManifestPermissions(context);
        return isAllGranted(context, permissionList);
    }

    public static boolean isAllGranted(Context context, List<String> permissions) {
        ArrayList<String> failedPermissions = com.hjq.permissions.PermissionUtils.getFailPermissions(context, permissions);
        // A null result counts the same as an empty one, so both mean every permission was
        // granted.
        return failedPermissions == null || failedPermissions.isEmpty();
    }

}
