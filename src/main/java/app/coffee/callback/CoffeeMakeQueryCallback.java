package app.coffee.callback;

import app.adapter.MakeCoffeeAdapter;
import app.auth.BaseResponse;
import com.zenritia.coffecc.http.response.MakeCoffeeBean;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

public class CoffeeMakeQueryCallback extends a_2<BaseResponse<MakeCoffeeBean>> {

    /**
     * The start callback that issued this query; its activity supplies the adapter.
     */
    public final CoffeeMakeStartCallback owner;

    public CoffeeMakeQueryCallback(CoffeeMakeStartCallback owner, b_2 listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public void a(BaseResponse<MakeCoffeeBean> o) {
        if ((BaseResponse) o != null) {
            MakeCoffeeAdapter adapter = owner.activity.adapter;
            adapter.setData(o.getData().getGoods());
        }
    }

    @Override
    public void b(Call call) {
        super.b(call);
    }
}
