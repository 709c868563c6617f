package app.coffee.callback;

import app.auth.BaseResponse;
import app.model.CartBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import com.zenritia.coffecc.ui.activity.CoffeeListActivity;

import java.util.List;

public class CoffeeListCallback extends a_2<BaseResponse<List<CartBean>>> {

    public final CoffeeListActivity activity;

    public CoffeeListCallback(CoffeeListActivity activity, b_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void a(BaseResponse<List<CartBean>> o) {
        BaseResponse data = (BaseResponse) o;
        // A null response throws a NullPointerException before the adapter is touched.
        if (data == null) {
            throw null;
        }
        // The items field is replaced directly, so notifyDataSetChanged must follow for the list
        // to redraw.
        this.activity.adapter.items = o.getData();
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void b(Call call) {
        super.b(call);
        activity.dismissWaitDialog();
    }
}
