/*
 * Request body asking about one doctor at one hospital on bookingDate, filled through setters and
 * serialized by Gson.
 */
package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.gson.annotations.SerializedName;

public class CheckAvailability {
    @SerializedName(value = "bookingDate") String bookingDate;
    @SerializedName(value = "hospital_id") String hospital_id;
    /**
     * If left unset, this is sent as 0 rather than omitted.
     */
    @SerializedName(value = "doctor_id") int doctor_id;

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }
}
