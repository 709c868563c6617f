/*
 * Calls the in-production order path for the order named by the orderNum string, set through a
 * chained setter.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class OrderInProductionRequest implements IRequestApi {
    private String orderNum;

    public OrderInProductionRequest setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/order/inProduction";
    }
}
