package app.api;

import com.hjq.http.model.BodyType;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

import java.util.List;

/**
 * Path for deleting cart entries, sent with a JSON body type.
 */
public class CartDeleteRequest implements a_2, d_2 {
    private List<Integer> ids;

    public CartDeleteRequest setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String a() {
        return "foreign/shoppingcart/delete";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
