/*
 * Read-only Gson model for one relocation record, filled from the annotated JSON keys and read
 * through getters. Serializable lets it be passed on by Java serialization.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxRelocation implements Serializable {

    @SerializedName(value = "bookingDate")
    String bookingDate;

    @SerializedName(value = "fromCity")
    String fromCity;

    @SerializedName(value = "toCity")
    String toCity;

    /**
     * A missing isDomestic key leaves false, so an absent key cannot be told apart from an
     * explicit false.
     */
    @SerializedName(value = "isDomestic")
    boolean isDomestic;

    @SerializedName(value = "updatedAt")
    double updatedAt;

    @SerializedName(value = "paymentID")
    String paymentID;

    @SerializedName(value = "amount")
    int amount;

    public String getBookingDate() {
        return bookingDate;
    }

    public boolean isDomestic() {
        return isDomestic;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public int getAmount() {
        return amount;
    }
}
