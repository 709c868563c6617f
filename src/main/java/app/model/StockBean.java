package app.model;

import com.google.gson.annotations.SerializedName;

public class StockBean {

    @SerializedName("amount")
    public int amount;
    /**
     * Has no SerializedName, so it maps by its own name and starts false.
     */
    public boolean selected=false;
}
