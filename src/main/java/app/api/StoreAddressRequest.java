/*
 * Names the store address path; no parameters are sent.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class StoreAddressRequest implements IRequestApi {

    @Override
    public String getApi() {
        return "foreign/store/store/address";
    }
}
