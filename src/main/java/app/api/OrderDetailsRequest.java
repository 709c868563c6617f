/*
 * Requests one order's details by its int orderId, which is 0 until setOrderId is called.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class OrderDetailsRequest implements IRequestApi {
    private int orderId;

    public OrderDetailsRequest setOrderId(int orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/order/details";
    }
}
