/*
 * Requests the cart list for the user whose id UserSession holds when this object is constructed;
 * a later session change does not update it.
 */
package app.api;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;

public class CartListRequest implements IRequestApi {
    private int userId;
    public CartListRequest() {
        userId = UserSession.getUserId();

    }
    @Override
    public String getApi() {
        return "foreign/shoppingcart/list";
    }
}
