package app.model;

/**
 * No fields, so any JSON object maps to an empty instance.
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
