/*
 * Checks out chosen cart entries at one machine: mechId and the list of cart ids are filled
 * through chained setters before the request is sent.
 */
package app.api;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import java.util.List;

/**
 * Path for order goods checkout; getType() marks the body as JSON here.
 */
public class OrderCheckoutRequest implements IRequestApi, IRequestType {
    private int mechId;
    /**
     * Stored by reference, not copied, so the caller's list object is what this request holds.
     */
    private List<Integer> cartIds;

    public OrderCheckoutRequest setMechId(int mechId) {
        this.mechId = mechId;
        return this;
    }

    public OrderCheckoutRequest setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
        return this;
    }


    @Override
    public String getApi() {
        return "foreign/order/goods/checkout";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
