/*
 * Provides a static method that accepts an image select listener and does nothing.
 */
package app.coffee.callback;

import com.zenritia.coffecc.ui.activity.ImageSelectActivity;

public final class NoOpImageSelectCallback {
    public static void ignore(ImageSelectActivity.ImageSelectListener listener) {
    }
}
