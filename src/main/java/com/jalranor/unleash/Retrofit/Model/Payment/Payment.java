/*
 * Gson writes the three values set here into the JSON body, and a value never set stays null,
 * which Gson's default settings leave out of the body.
 */
package com.jalranor.unleash.Retrofit.Model.Payment;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that records a payment against a booking.
 */
public class Payment {

    @SerializedName(value = "bookingId") String bookingId;
    @SerializedName(value = "type") String type;
    @SerializedName(value = "paymentID") String paymentID;

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }
}
