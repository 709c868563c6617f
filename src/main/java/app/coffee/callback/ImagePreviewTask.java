package app.coffee.callback;

import android.content.Context;

import app.toast.i;

import com.zenritia.coffecc.ui.activity.ImagePreviewActivity;

import e.a.b.a.a_2;

import java.util.ArrayList;

public class ImagePreviewTask extends a_2 {
    public ImagePreviewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Expected layout: context at index 0, URL list at 1, index value at 2 (converted by i.c),
        // and join point at 3.
        Object[] params = this.a;
        Context context = (Context) params[0];
        ArrayList urls = (ArrayList) params[1];
        int index = i.c(params[2]);

        e.a.a.a_2 joinPoint = (e.a.a.a_2) params[3];

        ImagePreviewActivity.launch(context, urls, index);

        return null;
    }
}
