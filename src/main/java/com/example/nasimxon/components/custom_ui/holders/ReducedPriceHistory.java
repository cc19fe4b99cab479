/*
 * Holds one price history entry as Gson maps it from JSON, each field bound to the key in its
 * SerializedName annotation. Prices and the date stay as received strings, and isVatPrice tells a
 * reader which price fields carry the figures. Implementing Serializable lets instances go through
 * Java serialization.
 */
package com.example.nasimxon.components.custom_ui.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReducedPriceHistory implements Serializable {

    @SerializedName("PriceExcVAT")
    private String priceExcVat;
    @SerializedName("PriceIncVAT")
    private String priceIncVat;
    @SerializedName("Price")
    private String price;
    @SerializedName("Date")
    private String date;
    /**
     * When true the figures are in priceExcVat and priceIncVat; when false they are in price,
     * which is how ReducedPriceHolder reads them.
     */
    @SerializedName("isVatPrice")
    private boolean isVatPrice;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceExcVat() {
        return priceExcVat;
    }

    public String getPriceIncVat() {
        return priceIncVat;
    }

    public boolean isVatPrice() {
        return isVatPrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceExcVat(String priceExcVat) {
        this.priceExcVat = priceExcVat;
    }

    public void setPriceIncVat(String priceIncVat) {
        this.priceIncVat = priceIncVat;
    }

    public void setVatPrice(boolean vatPrice) {
        this.isVatPrice = vatPrice;
    }
}
