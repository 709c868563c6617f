/*
 * Requests one store's info by storeId, which is 0 unless set.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class StoreInfoRequest implements IRequestApi {
    private int storeId;

    public StoreInfoRequest setStoreId(int storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/store/info";
    }
}
