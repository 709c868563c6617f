package app.api;

import com.hjq.http.model.BodyType;

import b.h.c.g.a_2;
import b.h.c.g.d_2;

import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.List;

/**
 * Path for saving or updating a cart entry, sent with a JSON body.
 */
public class CartSaveRequest implements a_2, d_2 {
    private int amount;
    private int goodsMealId;
    private SizePriceBean sizePrice;
    private List<ParamBean> dosing;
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
    public String a() {
        return "foreign/shoppingcart/saveOrUpdate";
    }

    @Override
    public BodyType c() {
        return BodyType.JSON;
    }
}
