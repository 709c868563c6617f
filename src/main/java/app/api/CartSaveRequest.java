package app.api;

import com.hjq.http.model.BodyType;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

/**
 * Path for saving or updating a cart entry, sent with a JSON body.
 */
public class CartSaveRequest implements a_2, d_2 {

    @Override
    public String a() {
        return "foreign/shoppingcart/saveOrUpdate";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
