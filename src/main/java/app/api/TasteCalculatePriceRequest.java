package app.api;

import b.h.c.g.a_2;

/**
 * Path for taste price calculation; it declares no body type of its own.
 */
public class TasteCalculatePriceRequest implements a_2 {
    private int storeId;
    private String group;

    public TasteCalculatePriceRequest setStoreId(int storeId) {
        this.storeId = storeId;
        return this;
    }

    public TasteCalculatePriceRequest setGroup(String group) {
        this.group = group;
        return this;
    }


    @Override
    public String a() {
        return "foreign/taste/calculatePrice";
    }
}
