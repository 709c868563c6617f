/*
 * Callback pair reporting granted or denied permission lists, each with a flag.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean isAll);

    void onDenied(List<String> permissions, boolean never);
}
