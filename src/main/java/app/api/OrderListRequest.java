/*
 * Requests the order list of the user whose id UserSession holds when this object is built.
 */
package app.api;

import app.common2.UserSession;
import com.hjq.http.config.IRequestApi;

public class OrderListRequest implements IRequestApi {
    private int userId;
    public OrderListRequest() {
        userId = UserSession.getUserId();

    }
    @Override
    public String getApi() {
        return "foreign/order/list";
    }
}
