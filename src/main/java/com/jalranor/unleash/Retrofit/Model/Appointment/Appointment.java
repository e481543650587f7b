/*
 * Request body for booking an appointment: callers fill the fields through the setters, and Gson
 * writes each one under its @SerializedName key.
 */
package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.gson.annotations.SerializedName;

public class Appointment {
    @SerializedName(value = "hospital_id") String hospital_id;
    /**
     * This is a primitive, so an unset doctor_id is sent as 0, while unset String fields stay null
     * and Gson leaves them out by default.
     */
    @SerializedName(value = "doctor_id") int doctor_id;
    @SerializedName(value = "user_id") String user_id;
    /**
     * The Java name differs from the wire key: setBookingTime fills the JSON "bookingDate"
     * property.
     */
    @SerializedName(value = "bookingDate") String bookingTime;
    @SerializedName(value = "time") String time;
    @SerializedName(value = "serviceType") String serviceType;
    @SerializedName(value = "typeOfPet") String typeOfPet;

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTypeOfPet(String typeOfPet) {
        this.typeOfPet = typeOfPet;
    }
}
