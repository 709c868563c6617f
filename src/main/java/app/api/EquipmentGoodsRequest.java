package app.api;

import b.h.c.g.a_2;

/**
 * Path for equipment goods, relative and written with no leading slash.
 */
public class EquipmentGoodsRequest implements a_2 {
    private String imie;

    public EquipmentGoodsRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    @Override
    public String a() {
        return "foreign/equipment/goods";
    }
}
