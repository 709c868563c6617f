/*
 * Holds an order total with its id, store name and goods lines, reusing PriceBean's nested
 * ItemPriceBean for each line.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TotalPriceBean {
    @SerializedName("totalPrice")
    public double totalPrice;
    public int orderId;
    public String storeName;
    public java.util.List<PriceBean.ItemPriceBean> goods;
}
