package app.api;

import b.h.c.g.a_2;

/**
 * Path for store info, relative and written with no leading slash.
 */
public class StoreInfoRequest implements a_2 {
    private int storeId;

    public StoreInfoRequest setStoreId(int storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String a() {
        return "foreign/store/info";
    }
}
