package app.api;

import b.h.c.g.a_2;

public class PaymentStatusRequest implements a_2 {


    @Override
    public String a() {
        return "foreign/order/payment/status";
    }
}
