/*
 * Requests one taste's info by tasteId, which is 0 unless set.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class TasteInfoRequest implements IRequestApi {
    private int tasteId;

    public TasteInfoRequest setTasteId(int tasteId) {
        this.tasteId = tasteId;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/taste/info";
    }
}
