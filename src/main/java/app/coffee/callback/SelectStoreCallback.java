package app.coffee.callback;

import app.auth.BaseResponse;

import com.zenritia.coffecc.http.response.StoreBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.SelectStoreActivity;

import java.util.List;

public class SelectStoreCallback extends a_2<BaseResponse<List<StoreBean>>> {

    public final SelectStoreActivity activity;

    public SelectStoreCallback(SelectStoreActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<List<StoreBean>> data) {
        // A null response throws a NullPointerException, so the store list keeps its current
        // items.
        if (data == null) {
            throw null;
        }
        activity.adapter.setData(data.getData());
    }

    @Override
    public void b(Call call) {
        // Only delegates to the parent; no wait dialog is dismissed here.
        super.b(call);
    }
}
