package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Inbox payload for a relocation booking, mapped by the annotated JSON keys and Serializable for
 * passing between screens.
 */
public class InboxRelocation implements Serializable {

    @c_2(a = "bookingDate")
    String bookingDate;

    @c_2(a = "fromCity")
    String fromCity;

    @c_2(a = "toCity")
    String toCity;

    /**
     * The getter is named isDomestic, not getIsDomestic.
     */
    @c_2(a = "isDomestic")
    boolean isDomestic;

    @c_2(a = "updatedAt")
    double updatedAt;

    @c_2(a = "paymentID")
    String paymentID;

    @c_2(a = "amount")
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
