package app.api;

import b.h.c.g.a_2;

public class PaymentStatusRequest implements a_2 {
    private String orderCode;
    private Integer status;

    public PaymentStatusRequest setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public PaymentStatusRequest setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String a() {
        return "foreign/order/payment/status";
    }
}
