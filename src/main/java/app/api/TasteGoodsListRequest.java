/*
 * Names the taste goods list path; no parameters are sent.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class TasteGoodsListRequest implements IRequestApi {

    @Override
    public String getApi() {
        return "foreign/taste/goods/list";
    }
}
