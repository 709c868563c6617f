package app.api;

import b.h.c.g.a_2;

/**
 * Path for home goods details, relative and written with no leading slash.
 */
public class HomeGoodsDetailsRequest implements a_2 {
    private int goodsId;

    public HomeGoodsDetailsRequest setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String a() {
        return "foreign/home/goods/details";
    }
}
