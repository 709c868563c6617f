package app.api;

import b.h.c.g.a_2;

/**
 * Path for making an order; it declares no JSON body type.
 */
public class OrderMakeRequest implements a_2 {


    @Override
    public String a() {
        return "foreign/order/make";
    }
}
