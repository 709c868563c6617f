package app.api;

import b.h.c.g.a_2;

public class EquipmentQueryRequest implements a_2 {
    private String imie;

    public EquipmentQueryRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    @Override
    public String a() {
        return "foreign/equipment/query";
    }
}
