/*
 * Static helpers for sending the user to this app's page in the system settings.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Permission settings helper: the maker name, whether an intent resolves, the app details settings page.
 */
public final class PermissionSettingPage {

    /**
     * Device maker from Build, lower-cased with the default locale once, when the class loads.
     */
    public static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();

    /**
     * True when at least one activity can handle the intent as a default start, so launching it
     * will find a target.
     */
    public static boolean hasIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static Intent getApplicationDetailsIntent(Context context) {
        // The data URI is the "package" scheme with this app's package name, which tells the
        // details screen which app to show.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
