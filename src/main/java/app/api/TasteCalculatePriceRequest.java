package app.api;

import b.h.c.g.a_2;

/**
 * Path for taste price calculation; it declares no body type of its own.
 */
public class TasteCalculatePriceRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/taste/calculatePrice";
    }
}
