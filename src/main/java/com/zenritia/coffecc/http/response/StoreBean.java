package com.zenritia.coffecc.http.response;

import b.f.b.y.b_2;

import java.io.Serializable;

/**
 * Store details for listing and showing a shop.
 */
public class StoreBean
        implements Serializable {

    @b_2("id")
    public int id;
    @b_2("status")
    public int status;
    /**
     * businessHours and closingTime are kept as raw strings. No parsing or validation happens
     * here.
     */
    @b_2("businessHours")
    public String businessHours;
    @b_2("closingTime")
    public String closingTime;
    /**
     * distance and freight are ints, so an unset value reads as 0.
     */
    @b_2("distance")
    public int distance;
    @b_2("location")
    public String location;
    /**
     * lat and lng default to 0.0 when unset, so a missing position reads as 0,0 rather than as
     * absent.
     */
    @b_2("lat")
    public double lat;
    @b_2("lng")
    public double lng;
    @b_2("partnerName")
    public String partnerName;
    @b_2("phone")
    public String phone;
    @b_2("storeType")
    public int storeType;
    @b_2("freight")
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
