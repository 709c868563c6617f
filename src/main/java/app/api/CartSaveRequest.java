/*
 * Adds or updates one cart entry: chained setters collect the goods id, amount, chosen size price,
 * dosing list and user version, and the request goes as a JSON body to the save-or-update path.
 */
package app.api;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.List;

public class CartSaveRequest implements IRequestApi, IRequestType {
    private int amount;
    private int goodsMealId;
    /**
     * An object, not a flat value, so in the JSON body it becomes a nested object, and dosing
     * below becomes an array.
     */
    private SizePriceBean sizePrice;
    private List<ParamBean> dosing;
    /**
     * An int, so it is 0 when setUserVersion is never called.
     */
    private int userVersion;

    public CartSaveRequest setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public CartSaveRequest setGoodsMealId(int goodsMealId) {
        this.goodsMealId = goodsMealId;
        return this;
    }

    public CartSaveRequest setSizePrice(SizePriceBean sizePrice) {
        this.sizePrice = sizePrice;
        return this;
    }

    public CartSaveRequest setDosing(List<ParamBean> dosing) {
        this.dosing = dosing;
        return this;
    }

    public CartSaveRequest setUserVersion(int userVersion) {
        this.userVersion = userVersion;
        return this;
    }


    @Override
    public String getApi() {
        return "foreign/shoppingcart/saveOrUpdate";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
