package app.api;

import b.h.c.g.a_2;

/**
 * Path for the taste goods list, relative, with no leading slash.
 */
public class TasteGoodsListRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/taste/goods/list";
    }
}
