package app.coffee.callback;

import app.toast.i;

import com.hjq.base.BaseActivity;
import com.zenritia.coffecc.ui.activity.ImageSelectActivity;

import e.a.b.a.a_2;

public class ImageSelectTask extends a_2 {
    public ImageSelectTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Expected layout: activity at 0, request code at 1 (converted by i.c), listener at 2, and
        // join point at 3.
        Object[] params = this.a;
        BaseActivity context = (BaseActivity) params[0];
        int requestCode = i.c(params[1]);
        ImageSelectActivity.ImageSelectListener listener = (ImageSelectActivity.ImageSelectListener) params[2];

        e.a.a.a_2 joinPoint = (e.a.a.a_2) params[3];

        ImageSelectActivity.launch(context, requestCode, listener);

        return null;
    }
}
