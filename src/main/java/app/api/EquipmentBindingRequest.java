/*
 * Binds a device to the current user: the constructor copies the user id from UserSession once,
 * and chained setters add the imie string and an int type.
 */
package app.api;

import com.hjq.http.model.BodyType;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * Path for equipment binding; getType() returns BodyType.JSON, so the body is sent as JSON.
 */
public class EquipmentBindingRequest implements IRequestApi, IRequestType {
    private int userId;
    private String imie;
    /**
     * This int is a body value and has nothing to do with getType(), which returns the body
     * format.
     */
    private int type;

    public EquipmentBindingRequest() {

        userId = UserSession.getUserId();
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
    public String getApi() {
        return "foreign/equipment/binding";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
