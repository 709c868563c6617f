/*
 * Routes camera results back to the image picker: a captured file goes to the activity's
 * handleCapturedFile, while a cancel is handed to CameraCallbackHelper with this listener.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.CameraActivity;
import com.zenritia.coffecc.ui.activity.ImageSelectActivity;

import java.io.File;

public final class ImageSelectCameraListener implements CameraActivity.OnCameraListener {
    private final ImageSelectActivity activity;

    public ImageSelectCameraListener(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        CameraCallbackHelper.handleCamera(this);
    }

    @Override
    public final void onCaptured(File file) {
        this.activity.handleCapturedFile(file);
    }
}
