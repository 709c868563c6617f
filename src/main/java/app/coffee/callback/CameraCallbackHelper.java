/*
 * Static helper class with one handler method that takes a CameraActivity listener.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.CameraActivity;

public final class CameraCallbackHelper {

    public static void handleCamera(CameraActivity.OnCameraListener listener) {

    }
}
