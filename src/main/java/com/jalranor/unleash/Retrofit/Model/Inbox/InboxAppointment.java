/*
 * Holds one appointment record that Gson reads from JSON, filling each field from the key named in
 * its @SerializedName annotation. Fields are exposed only through getters, so nothing here changes
 * a record after parsing. Serializable lets a parsed record be passed whole through Java
 * serialization, for example as a Bundle extra.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxAppointment implements Serializable {

    @SerializedName(value = "hospital_id")
    String hospital_id;

    @SerializedName(value = "timings")
    String timings;

    @SerializedName(value = "typeOfPet")
    String typeOfPet;

    @SerializedName(value = "serviceType")
    String serviceType;

    /**
     * A missing updatedAt key leaves 0.0, and the value is kept as a plain JSON number rather than
     * a date object.
     */
    @SerializedName(value = "updatedAt")
    double updatedAt;

    @SerializedName(value = "bookingDate")
    String bookingDate;

    @SerializedName(value = "paymentID")
    String paymentID;

    @SerializedName(value = "amount")
    int amount;

    public String getHospital_id() {
        return hospital_id;
    }

    public String getTimings() {
        return timings;
    }

    public String getTypeOfPet() {
        return typeOfPet;
    }

    public String getServiceType() {
        return serviceType;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public int getAmount() {
        return amount;
    }
}
