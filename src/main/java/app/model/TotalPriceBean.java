package app.model;

import com.google.gson.annotations.SerializedName;

public class TotalPriceBean {
    @SerializedName("totalPrice")
    public double totalPrice;
}
