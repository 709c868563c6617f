package app.api;

import b.h.c.g.a_2;

public class EquipmentQueryRequest implements a_2 {
    private String imie;
    private String cmd;
    private String docking;

    public EquipmentQueryRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    public EquipmentQueryRequest setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public EquipmentQueryRequest setDocking(String docking) {
        this.docking = docking;
        return this;
    }

    @Override
    public String a() {
        return "foreign/equipment/query";
    }
}
