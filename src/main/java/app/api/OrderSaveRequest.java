/*
 * Saves a whole order in one JSON call: chained setters fill the machine id, order type, contact
 * and remark texts, total price, user level, delivery time and the list of ApiStub lines, and each
 * ApiStub in items becomes a nested object in the body.
 */
package app.api;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import java.util.List;

/**
 * Path for saving an order; getType() marks the body as JSON here.
 */
public class OrderSaveRequest implements IRequestApi, IRequestType {
    private int mechId;
    private int orderType;
    private String contactUs;
    private String remarkText;
    /**
     * Sent exactly as set; nothing here adds up the items' prices, so the caller supplies the
     * total.
     */
    private double price;
    private List<ApiStub> items;
    private int userLevel;
    /**
     * Plain text with no format check here, and null if never set.
     */
    private String deliveryTime;

    public OrderSaveRequest setMechId(int mechId) {
        this.mechId = mechId;
        return this;
    }

    public OrderSaveRequest setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderSaveRequest setContactUs(String contactUs) {
        this.contactUs = contactUs;
        return this;
    }

    public OrderSaveRequest setRemarkText(String remarkText) {
        this.remarkText = remarkText;
        return this;
    }

    public OrderSaveRequest setPrice(double price) {
        this.price = price;
        return this;
    }

    /**
     * Stored by reference, not copied.
     */
    public OrderSaveRequest setItems(List<ApiStub> items) {
        this.items = items;
        return this;
    }

    public OrderSaveRequest setUserLevel(int userLevel) {
        this.userLevel = userLevel;
        return this;
    }

    public OrderSaveRequest setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
        return this;
    }


    @Override
    public String getApi() {
        return "foreign/order/save";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
