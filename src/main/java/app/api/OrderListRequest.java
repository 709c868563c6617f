package app.api;

import app.common2.UserSession;
import b.h.c.g.a_2;

/**
 * Path for the order list, relative and written with no leading slash.
 */
public class OrderListRequest implements a_2 {
    private int userId;
    public OrderListRequest() {
        userId = UserSession.getUserLevel();

    }
    @Override
    public String a() {
        return "foreign/order/list";
    }
}
