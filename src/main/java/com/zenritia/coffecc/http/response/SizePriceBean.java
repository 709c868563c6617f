/*
 * Holds one cup size label and its price; Serializable so it can be put in an Intent extra or
 * Bundle.
 */
package com.zenritia.coffecc.http.response;

import java.io.Serializable;

/**
 * A cup size with its price.
 */
public class SizePriceBean
        implements Serializable {

    public String size;
    public double price;

    public SizePriceBean(String size, double price) {
        this.size = size;
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }
}
