package app.api;

import com.hjq.http.model.BodyType;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

/**
 * Path for saving an order; c() marks the body as JSON here.
 */
public class OrderSaveRequest implements a_2, d_2 {

    @Override
    public String a() {
        return "foreign/order/save";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
