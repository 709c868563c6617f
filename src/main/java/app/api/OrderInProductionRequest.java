package app.api;

import b.h.c.g.a_2;

public class OrderInProductionRequest implements a_2 {


    @Override
    public String a() {
        return "foreign/order/inProduction";
    }
}
