/*
 * Holds an order's summary: codes, times, status, prices, store address and its goods lines as
 * ItemPriceBean entries, each mapped from a same-named JSON key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PriceBean {
    /**
     * totalPrice and price are separate keys; nothing here relates one to the other.
     */
    @SerializedName("totalPrice")
    public double totalPrice;
    public String code;
    public String createTime;
    public double price;
    public String orderNum;
    public String payTime;
    public int status;
    public String storeAddress;
    public java.util.List<ItemPriceBean> goods;

    /**
     * One goods line of an order, listed in goods.
     */
    public class ItemPriceBean {
        @SerializedName("price")
        public double price;
        public String flavourList;
        public String goodsName;
        public int amount;
        public String picture;
        public String imie;
    }
}
