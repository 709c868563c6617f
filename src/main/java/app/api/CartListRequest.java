package app.api;

import app.common2.UserSession;
import b.h.c.g.a_2;

/**
 * Path for the shopping cart list, relative, with no leading slash.
 */
public class CartListRequest implements a_2 {
    private int userId;
    public CartListRequest() {
        userId = UserSession.getUserLevel();

    }
    @Override
    public String a() {
        return "foreign/shoppingcart/list";
    }
}
