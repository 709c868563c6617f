package app.api;

import b.h.c.g.a_2;

/**
 * Path for the store address; the word store appears twice in it.
 */
public class StoreAddressRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/store/store/address";
    }
}
