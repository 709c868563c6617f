package app.api;

import com.hjq.http.model.BodyType;

import app.common2.UserSession;
import b.h.c.g.a_2;
import b.h.c.g.d_2;

/**
 * Path for equipment binding; c() returns BodyType.JSON, so the body is sent as JSON.
 */
public class EquipmentBindingRequest implements a_2, d_2 {
    private int userId;
    private String imie;
    private int type;

    public EquipmentBindingRequest() {

        userId = UserSession.getUserLevel();
    }

    public EquipmentBindingRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    public EquipmentBindingRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String a() {
        return "foreign/equipment/binding";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
