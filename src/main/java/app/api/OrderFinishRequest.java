package app.api;

import b.h.c.g.a_2;

/**
 * Path for finishing an order, relative and written with no leading slash.
 */
public class OrderFinishRequest implements a_2 {


    @Override
    public String a() {
        return "foreign/order/finish";
    }
}
