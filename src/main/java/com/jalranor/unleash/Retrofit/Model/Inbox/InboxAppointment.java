package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Inbox payload for a booked appointment. Each field is filled by name from the JSON key in its
 * annotation, so renaming a key breaks mapping. Serializable lets the object travel in an Intent
 * or Bundle.
 */
public class InboxAppointment implements Serializable {

    @c_2(a = "hospital_id")
    String hospital_id;

    @c_2(a = "timings")
    String timings;

    @c_2(a = "typeOfPet")
    String typeOfPet;

    @c_2(a = "serviceType")
    String serviceType;

    /**
     * Held as a double, so fractional or large numeric timestamps survive parsing.
     */
    @c_2(a = "updatedAt")
    double updatedAt;

    @c_2(a = "bookingDate")
    String bookingDate;

    @c_2(a = "paymentID")
    String paymentID;

    @c_2(a = "amount")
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
