/*
 * Request body for a training booking, filled through setters and serialized by Gson under the
 * annotated keys. It has no getters.
 */
package com.jalranor.unleash.Retrofit.Model.PetTraining;

import com.google.gson.annotations.SerializedName;

public class TrainingBooking {

    @SerializedName(value = "training_id")
    String training_id;

    @SerializedName(value = "user_id")
    String user_id;

    /**
     * bookingDate is sent as whatever string the caller sets, and nothing here checks its format.
     */
    @SerializedName(value = "bookingDate")
    String bookingDate;

    @SerializedName(value = "serviceType")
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
