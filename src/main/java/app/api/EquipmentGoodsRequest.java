/*
 * Asks for the goods of the equipment named by imie, the only parameter, set through a chained
 * setter.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class EquipmentGoodsRequest implements IRequestApi {
    private String imie;

    public EquipmentGoodsRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/equipment/goods";
    }
}
