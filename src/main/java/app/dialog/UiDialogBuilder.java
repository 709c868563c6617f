/*
 * Builds a centred dialog from the ui_dialog layout with a title, a content container, and cancel
 * and confirm buttons that are both registered as click targets with the base builder. The self
 * type B lets each setter return the subclass, so calls chain.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenritia.coffecc.R;

public class UiDialogBuilder<B extends UiDialogBuilder> extends com.hjq.base.BaseDialog.Builder<B> {

    // 内容容器
    public final ViewGroup container;
    // 标题
    public final TextView titleView;

    public final TextView cancelView;

    public final View lineView;

    public final TextView confirmView;

    public boolean cancelable = true;

    public UiDialogBuilder(Context context) {
        super(context);
        // View布局
        setContentView(R.layout.ui_dialog);
        // 动画效果
        setAnimStyle(com.hjq.base.action.AnimAction.ANIM_IOS);
        // 对话框重心方向
        setGravity(Gravity.CENTER);
        container = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_ui_title);
        cancelView = findViewById(R.id.tv_ui_cancel);
        lineView = findViewById(R.id.v_ui_line);
        confirmView = findViewById(R.id.tv_ui_confirm);
        // 设置按钮点击监听
        setOnClickListener(cancelView, confirmView);
    }

    public B setTitle(CharSequence text) {
        titleView.setText(text);
        // Unchecked cast that holds when a subclass passes itself as B.
        return (B) this;
    }

    public B setConfirmText(CharSequence text) {
        confirmView.setText(text);
        return (B) this;
    }

    public B setCancelText(CharSequence text){
        cancelView.setText(text);
        // Null or empty text hides the divider line, while the cancel view itself keeps its
        // visibility.
        lineView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return (B) this;
    }
}
