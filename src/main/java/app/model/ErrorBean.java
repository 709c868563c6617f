package app.model;

/**
 * The saved order's code and id.
 */
public class ErrorBean {
    public String orderCode;
    public int orderId;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderId() {
        return orderId;
    }
}
