package app.model;

import com.google.gson.annotations.SerializedName;

public class PriceBean {
    @SerializedName("totalPrice")
    public double totalPrice;

    /**
     * Not referenced by any PriceBean field; only totalPrice is filled here.
     */
    public class ItemPriceBean {
        @SerializedName("price")
        public double price;
    }
}
