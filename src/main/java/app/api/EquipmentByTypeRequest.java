/*
 * Fetches the current user's equipment of one int type, with the user id read from UserSession at
 * construction; it implements no IRequestType, so the library's default body type applies.
 */
package app.api;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;

public class EquipmentByTypeRequest implements IRequestApi {
    private int userId;
    private int type;

    public EquipmentByTypeRequest() {
        userId = UserSession.getUserId();
    }

    public EquipmentByTypeRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/equipment/getByType";
    }
}
