/*
 * Gson-mapped saved-taste entry with a name, a dosage amount, two separate ids (dosageId and
 * dosingId) and a concentrationFactor kept as a raw String. Fields are public and are also exposed
 * through plain getters and setters.
 */
package com.zenritia.coffecc.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TasteBean
        implements Serializable {

    /**
     * A String here, unlike the object form in ParamBean, so a JSON object under this key fails to
     * parse into this type.
     */
    @SerializedName("concentrationFactor")
    public String concentrationFactor;
    @SerializedName("dosage")
    public int dosage;
    @SerializedName("dosageId")
    public int dosageId;
    @SerializedName("dosingId")
    public int dosingId;
    @SerializedName("name")
    public String name;

    public String getConcentrationFactor() {
        return concentrationFactor;
    }

    public int getDosage() {
        return dosage;
    }

    public int getDosageId() {
        return dosageId;
    }

    public int getDosingId() {
        return dosingId;
    }

    public String getName() {
        return name;
    }

    public void setConcentrationFactor(String concentrationFactor) {
        this.concentrationFactor = concentrationFactor;
    }

    public void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public void setDosageId(int dosageId) {
        this.dosageId = dosageId;
    }

    public void setDosingId(int dosingId) {
        this.dosingId = dosingId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
