/*
 * A Toast whose setView also finds a TextView inside the given layout and caches it, so that
 * setText writes straight into that view. For this reason setView must run before setText.
 */
package app.toast;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 吐司类
 */
public class TextToast extends Toast {

    public TextView messageView;

    public TextToast(Application context) {
        super(context);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        messageView = findTextView(view);
    }

    /**
     * Toast 会为 TextView 设置 ID
     * 所以此 ID 是否存在获取了 TextView 的实例
     */
    public static TextView findTextView(View view) {
        // The search order is the view itself, then the descendant with the platform message id,
        // then a depth-first walk; a layout with no TextView is rejected.
        if (view instanceof TextView) {
            return  (TextView) view;
        }

        if (view.findViewById(android.R.id.message) instanceof TextView) {
            return (TextView) view.findViewById(android.R.id.message);
        }
        if (view instanceof ViewGroup) {
            TextView textView = findTextView((ViewGroup) view);
            if (textView != null) {
                return textView;
            }
        }

        throw new IllegalArgumentException("The layout must contain a TextView");
    }

    /**
     * 通过Toast的父容器查找TextView
     */
    public static TextView findTextView(ViewGroup parent) {
        final int childCount = parent.getChildCount();

        // The walk is depth-first in child order, so the first TextView met wins, even one nested
        // inside an earlier sibling group; null means none was found.
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);

            if (child instanceof TextView) return (TextView) child;

            if (child instanceof ViewGroup) {
                TextView textView = findTextView((ViewGroup) child);
                if (textView != null) return textView;
            }
        }

        return null;
    }

    @Override
    public void setText(CharSequence text) {
        messageView.setText(text);
    }
}
