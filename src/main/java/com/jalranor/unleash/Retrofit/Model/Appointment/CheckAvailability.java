package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.a.a.c_2;

/**
 * Request asking which slots are free for one doctor, hospital and date.
 */
public class CheckAvailability {
    @c_2(a = "bookingDate") String bookingDate;
    @c_2(a = "hospital_id") String hospital_id;
    @c_2(a = "doctor_id") int doctor_id;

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
