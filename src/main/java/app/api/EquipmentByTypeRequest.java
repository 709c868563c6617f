package app.api;

import app.common2.UserSession;
import b.h.c.g.a_2;

/**
 * Path for fetching equipment by type, relative, with no leading slash.
 */
public class EquipmentByTypeRequest implements a_2 {
    private int userId;
    private int type;

    public EquipmentByTypeRequest() {
        userId = UserSession.getUserLevel();
    }

    public EquipmentByTypeRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String a() {
        return "foreign/equipment/getByType";
    }
}
