/*
 * Plain data holder for one goods item and its dosing parameters; OfficeTasteSaveCallback reads
 * goodsId from the activity's instance when it builds the goods to make.
 */
package com.zenritia.coffecc.http.response;

import java.util.List;

/**
 * A goods item with the dosing parameters a custom taste starts from.
 */
public class TasteListBean {

    public int goodsId;
    public String name;
    public String picture;
    public List<ParamBean> dosing;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public List<ParamBean> getDosing() {
        return dosing;
    }
}
