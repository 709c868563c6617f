package app.coffee.callback;

import android.content.Context;

import app.toast.ToastUtils;

import com.zenritia.coffecc.ui.activity.ImagePreviewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.ArrayList;

public class ImagePreviewTask extends AroundClosure {
    public ImagePreviewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected layout: context at index 0, URL list at 1, index value at 2 (converted by toInt),
        // and join point at 3.
        Object[] params = this.state;
        Context context = (Context) params[0];
        ArrayList urls = (ArrayList) params[1];
        int index = ToastUtils.toInt(params[2]);

        JoinPoint joinPoint = (JoinPoint) params[3];

        ImagePreviewActivity.launch(context, urls, index);

        return null;
    }
}
