package com.jalranor.unleash.Retrofit.Model.PetTraining;

import com.google.a.a.c_2;

/**
 * Request body for booking a training provider. It has setters only, so it is only ever sent.
 */
public class TrainingBooking {

    @c_2(a = "training_id")
    String training_id;

    @c_2(a = "user_id")
    String user_id;

    @c_2(a = "bookingDate")
    String bookingDate;

    @c_2(a = "serviceType")
    String serviceType;

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
