/*
 * Gson-mapped goods entry with display data (goodsName, picture, sizePrice), a count and several
 * ids (amount, goodsId, id, userId, pid, parentId), a pickupCode string, and a list of ParamBean
 * dosing settings. Every field is public and also has a plain getter and setter. When the JSON
 * omits a key, numeric fields stay 0 and object or list fields stay null.
 */
package com.zenritia.coffecc.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsBean
        implements Serializable {

    /**
     * SizePriceBean is parsed as a nested object and is taken from this same package, since it is
     * not imported.
     */
    @SerializedName("sizePrice")
    public SizePriceBean sizePrice;
    @SerializedName("picture")
    public String picture;
    @SerializedName("goodsName")
    public String goodsName;
    @SerializedName("amount")
    public int amount;
    @SerializedName("goodsId")
    public int goodsId;
    /**
     * id, goodsId, pid and parentId are separate JSON keys, and nothing here links or checks them
     * against each other.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public int userId;
    @SerializedName("pickupCode")
    public String pickupCode;
    @SerializedName("pid")
    public int pid;
    @SerializedName("parentId")
    public int parentId;
    /**
     * Each element is a full ParamBean, including its nested ConcentrationFactor. A missing dosing
     * key leaves this null rather than empty, so callers should check for null before iterating.
     */
    @SerializedName("dosing")
    public List<ParamBean> dosing;

    public SizePriceBean getSizePrice() {
        return sizePrice;
    }

    public String getPicture() {
        return picture;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getAmount() {
        return amount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public List<ParamBean> getDosing() {
        return dosing;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public int getPid() {
        return pid;
    }

    public void setSizePrice(SizePriceBean sizePrice) {
        this.sizePrice = sizePrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setDosing(List<ParamBean> dosing) {
        this.dosing = dosing;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
