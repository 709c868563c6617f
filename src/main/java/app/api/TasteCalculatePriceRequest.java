/*
 * Asks the server to price a taste for one store; storeId and the group string are set as given
 * through chained setters.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class TasteCalculatePriceRequest implements IRequestApi {
    private int storeId;
    private String group;

    public TasteCalculatePriceRequest setStoreId(int storeId) {
        this.storeId = storeId;
        return this;
    }

    public TasteCalculatePriceRequest setGroup(String group) {
        this.group = group;
        return this;
    }


    @Override
    public String getApi() {
        return "foreign/taste/calculatePrice";
    }
}
