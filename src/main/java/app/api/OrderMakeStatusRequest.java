package app.api;

import b.h.c.g.a_2;

/**
 * Path for order make status, relative and written with no leading slash.
 */
public class OrderMakeStatusRequest implements a_2 {
    private String imie;

    public OrderMakeStatusRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    @Override
    public String a() {
        return "foreign/order/makeStatus";
    }
}
