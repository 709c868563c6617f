package app.api;

import b.h.c.g.a_2;

/**
 * Path for order details, relative and written with no leading slash.
 */
public class OrderDetailsRequest implements a_2 {
    private int orderId;

    public OrderDetailsRequest setOrderId(int orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String a() {
        return "foreign/order/details";
    }
}
