/*
 * Calls the make-status path for the equipment named by imie, the only parameter.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class OrderMakeStatusRequest implements IRequestApi {
    private String imie;

    public OrderMakeStatusRequest setImie(String imie) {
        this.imie = imie;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/order/makeStatus";
    }
}
