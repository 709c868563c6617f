package app.api;

import b.h.c.g.a_2;

/**
 * Path for finishing an order, relative and written with no leading slash.
 */
public class OrderFinishRequest implements a_2 {
    private int goodsId;

    public OrderFinishRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String a() {
        return "foreign/order/finish";
    }
}
