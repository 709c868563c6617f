package app.api;

import b.h.c.g.a_2;

public class OrderInProductionRequest implements a_2 {
    private String orderNum;

    public OrderInProductionRequest setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    @Override
    public String a() {
        return "foreign/order/inProduction";
    }
}
