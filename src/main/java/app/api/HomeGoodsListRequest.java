package app.api;

import b.h.c.g.a_2;

/**
 * Path for the home goods list, relative, with no leading slash.
 */
public class HomeGoodsListRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/home/goods/list";
    }
}
