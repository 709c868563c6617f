/*
 * Gson-mapped dosing parameter with a name and dosingId, a dosage with miniDosage and maxDosage as
 * plain ints, and a nested ConcentrationFactor pairing a default factor with a goods id. Nothing
 * here checks that dosage lies between the other two values. ShopGoodsBean carries a list of these
 * as its dosing entries.
 */
package com.zenritia.coffecc.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParamBean
        implements Serializable {

    /**
     * Read as a JSON object here, while TasteBean maps the same key to a String, so one payload
     * shape cannot parse into both types.
     */
    @SerializedName("concentrationFactor")
    public ConcentrationFactor concentrationFactor;
    @SerializedName("dosage")
    public int dosage;
    @SerializedName("dosingId")
    public int dosingId;
    @SerializedName("maxDosage")
    public int maxDosage;
    @SerializedName("miniDosage")
    public int miniDosage;
    @SerializedName("name")
    public String name;

    public ConcentrationFactor getConcentrationFactor() {
        return concentrationFactor;
    }

    public int getDosage() {
        return dosage;
    }

    public int getDosingId() {
        return dosingId;
    }

    public int getMaxDosage() {
        return maxDosage;
    }

    public int getMiniDosage() {
        return miniDosage;
    }

    public String getName() {
        return name;
    }

    public void setConcentrationFactor(ConcentrationFactor concentrationFactor) {
        this.concentrationFactor = concentrationFactor;
    }

    public void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public void setDosingId(int dosingId) {
        this.dosingId = dosingId;
    }

    public void setMaxDosage(int maxDosage) {
        this.maxDosage = maxDosage;
    }

    public void setMiniDosage(int miniDosage) {
        this.miniDosage = miniDosage;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing ParamBean. The
     * Java field names differ from the snake_case JSON keys; parsing follows the SerializedName
     * values, not the field names.
     */
    public class ConcentrationFactor
            implements Serializable {

        @SerializedName("default_value")
        public double defaultFactor;
        @SerializedName("goods_id")
        public int goodsId;

        public double getDefaultFactor() {
            return defaultFactor;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setDefaultFactor(double defaultFactor) {
            this.defaultFactor = defaultFactor;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
    }
}
