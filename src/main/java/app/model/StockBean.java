/*
 * Holds one goods line parsed from JSON whose keys include snake_case names: amount, goods ids,
 * name, picture, size price and dosing list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.List;

public class StockBean {

    @SerializedName("amount")
    public int amount;
    /**
     * goodsid and goods_id are distinct keys, each filled only if the JSON has it.
     */
    public int goodsid;
    public String good_name;
    public String picture;
    public SizePriceBean size_price;
    public List<ParamBean> dosing;
    public int pid;
    public int goods_id;
    /**
     * Stays false unless the JSON or the caller sets it.
     */
    public boolean selected=false;
}
