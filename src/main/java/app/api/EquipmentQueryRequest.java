/*
 * Sends a query to one piece of equipment; the imie, cmd and docking strings come from chained
 * setters, and any left unset stay null.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class EquipmentQueryRequest implements IRequestApi {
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
    public String getApi() {
        return "foreign/equipment/query";
    }
}
