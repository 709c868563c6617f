/*
 * Gson-mapped store record holding an id and status code, opening data as strings, distance and
 * freight as ints, a location text with lat and lng doubles, a partner name, a phone and a
 * storeType code. Every property is a public field with a getter and setter and no validation, so
 * values stay exactly as the server sent them. Absent numeric keys read as 0, and for lat and lng
 * that gives 0.0, which is indistinguishable from a real zero coordinate.
 */
package com.zenritia.coffecc.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreBean
        implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public int status;
    /**
     * businessHours and closingTime are kept as raw strings, and nothing in this class parses them
     * into times.
     */
    @SerializedName("businessHours")
    public String businessHours;
    @SerializedName("closingTime")
    public String closingTime;
    /**
     * distance and freight are ints, so a fractional JSON value such as 1.5 for either key makes
     * Gson throw a JsonSyntaxException instead of rounding.
     */
    @SerializedName("distance")
    public int distance;
    @SerializedName("location")
    public String location;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("partnerName")
    public String partnerName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("storeType")
    public int storeType;
    @SerializedName("freight")
    public int freight;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public int getDistance() {
        return distance;
    }

    public String getLocation() {
        return location;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStoreType() {
        return storeType;
    }

    public int getFreight() {
        return freight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }
}
