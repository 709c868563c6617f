/*
 * Treats null text, or text whose string form is empty, as empty.
 */
package app.toast;

import android.widget.Toast;

public class ToastTextChecker {

    public boolean isEmptyText(Toast toast, CharSequence charSequence) {
        return charSequence == null || "".equals(charSequence.toString());
    }
}
