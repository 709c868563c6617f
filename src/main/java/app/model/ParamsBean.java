/*
 * Holds one goods item's ordering options: its ids, name, picture, the param list of ParamBean and
 * the sizes list of SizePriceBean.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.SizePriceBean;

import java.util.List;

public class ParamsBean {

    /**
     * Maps the JSON key param onto this field, whose Java name is plural.
     */
    @SerializedName("param")
    public List<ParamBean> params;
    public int goodsId;
    public String goodsName;
    public String picture;
    public int pid;
    /**
     * Has no getter, so it is read through the public field.
     */
    public List<SizePriceBean> sizes;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicture() {
        return picture;
    }

    public int getPid() {
        return pid;
    }

    public List<ParamBean> getParams() {
        return params;
    }

    public void setParams(List<ParamBean> params) {
        this.params = params;
    }
}
