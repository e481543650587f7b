package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.a.a.c_2;

/**
 * Appointment booking request; field names must match the server's JSON keys.
 */
public class Appointment {
    @c_2(a = "hospital_id") String hospital_id;
    /**
     * Doctor id is an int while hospital and user ids are strings.
     */
    @c_2(a = "doctor_id") int doctor_id;
    @c_2(a = "user_id") String user_id;
    /**
     * The field is named bookingTime but is sent under the "bookingDate" key.
     */
    @c_2(a = "bookingDate") String bookingTime;
    @c_2(a = "time") String time;
    @c_2(a = "serviceType") String serviceType;
    @c_2(a = "typeOfPet") String typeOfPet;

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
