package app.fragment;

import com.zenritia.coffecc.http.response.StoreBean;

import java.util.List;

import okhttp3.Call;
import app.auth.BaseResponse;
import b.h.c.h.a_2;
import b.h.c.h.b_2;

/**
 * Mirrors PickupStoreCallback for SelfCollectionFragment. Failures are forwarded only when a
 * listener was supplied at construction.
 */
public class OrderStatusCallback extends a_2<BaseResponse<List<StoreBean>>> {

    /** 所属 Fragment */
    public final SelfCollectionFragment owner;

    public OrderStatusCallback(SelfCollectionFragment fragment, b_2 callback) {
        super(callback);
        owner = fragment;
    }

    @Override
    public void a(BaseResponse<List<StoreBean>> response) {
        owner.adapter.setItems(response.getData());
    }

    @Override
    public void b(Call e) {
        if (i_2 != null) {
            i_2.b(e);
        }
    }
}
