package app.api;

import com.hjq.http.model.BodyType;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

import java.util.List;

/**
 * Path for order goods checkout; c() marks the body as JSON here.
 */
public class OrderCheckoutRequest implements a_2, d_2 {
    private int mechId;
    private List<Integer> cartIds;

    public OrderCheckoutRequest setMechId(int mechId) {
        this.mechId = mechId;
        return this;
    }

    public OrderCheckoutRequest setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
        return this;
    }


    @Override
    public String a() {
        return "foreign/order/goods/checkout";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
