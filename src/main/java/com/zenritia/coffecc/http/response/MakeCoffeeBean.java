/*
 * Gson-mapped response model holding a store's name, address and photo, a model photo, and a list
 * of nested Goods entries, each with a name, goodsId, an imie string and a status. Both types are
 * Serializable so instances can go into Intent extras or Bundles, and every property is a public
 * field that also has a getter and setter, so callers may use either form.
 */
package com.zenritia.coffecc.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MakeCoffeeBean
        implements Serializable {

    @SerializedName("modelPhoto")
    public String modelPhoto;
    @SerializedName("storeAddress")
    public String storeAddress;
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("storePhoto")
    public String storePhoto;
    /**
     * Null when the JSON omits goods, because Gson leaves the field at its default rather than
     * creating an empty list.
     */
    @SerializedName("goods")
    public List<Goods> goods;

    public String getModelPhoto() {
        return modelPhoto;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhoto() {
        return storePhoto;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setModelPhoto(String modelPhoto) {
        this.modelPhoto = modelPhoto;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePhoto(String storePhoto) {
        this.storePhoto = storePhoto;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Goods is a non-static inner class, so each instance holds a reference to an enclosing
     * MakeCoffeeBean, and Java serialization of a Goods also writes that enclosing object.
     */
    public class Goods
            implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("goodsId")
        public int goodsId;
        @SerializedName("imie")
        public String imie;
        /**
         * status is the only field here without a SerializedName annotation.
         */
        public int status;

        public String getName() {
            return name;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getImie() {
            return imie;
        }

        public int getStatus() {
            return status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setImie(String imie) {
            this.imie = imie;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
