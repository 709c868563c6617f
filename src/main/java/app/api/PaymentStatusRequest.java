/*
 * Calls the payment status path with an order code and a status, both set through chained setters.
 */
package app.api;

import com.hjq.http.config.IRequestApi;

public class PaymentStatusRequest implements IRequestApi {
    private String orderCode;
    /**
     * Boxed, so it stays null rather than 0 when setStatus is not called.
     */
    private Integer status;

    public PaymentStatusRequest setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public PaymentStatusRequest setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String getApi() {
        return "foreign/order/payment/status";
    }
}
