/*
 * Request body for a transport booking. Callers fill it through the setters, and Gson writes each
 * field under the key named in its annotation. Nothing in this class reads the values back.
 */
package com.jalranor.unleash.Retrofit.Model.PetTransport;

import com.google.gson.annotations.SerializedName;

public class TransportBooking {

    @SerializedName(value = "isDomestic") boolean isDomestic;
    @SerializedName(value = "fromCity") String fromCity;
    @SerializedName(value = "toCity") String toCity;
    @SerializedName(value = "bookingDate") String bookingDate;

    public TransportBooking() {
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * Fills the isDomestic field, which Gson writes under that key; the setter's name drops the is
     * prefix.
     */
    public void setDomestic(boolean domestic) {
        isDomestic = domestic;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }
}
