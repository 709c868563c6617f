// Stand-in for the unserved XXPermissions library (PermissionFragment): asks Android for the permissions and calls back.
package com.hjq.permissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import app.permission.PermissionCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    public static final SparseArray<SoftReference<PermissionCallback>> CALLBACKS = new SparseArray<>();

    private boolean requested;

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            // Every permission goes to requestPermissions in this stub, while XXPermissions sends
            // special ones, such as installing packages or drawing over other apps, to their
            // settings pages.
            requestPermissions(getArguments().getStringArrayList("permission_group").toArray(new String[0]),
                    getArguments().getInt("request_code"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SoftReference<PermissionCallback> reference = CALLBACKS.get(requestCode);
        CALLBACKS.remove(requestCode);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        PermissionCallback callback = reference == null ? null : reference.get();
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int n = 0; n < permissions.length; n++) {
            if (grantResults[n] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[n]);
            } else {
                denied.add(permissions[n]);
                never |= !getActivity().shouldShowRequestPermissionRationale(permissions[n]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }
}
