/*
 * Names the home goods list path; the request carries no parameters.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class HomeGoodsListRequest implements IRequestApi {

    @Override
    public String getApi() {
        return "foreign/home/goods/list";
    }
}
