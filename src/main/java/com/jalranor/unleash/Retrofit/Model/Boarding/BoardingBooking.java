/*
 * Request body for a boarding booking: the boarding place's ID, the user, a date range and the pet
 * type, filled through setters and serialized by Gson.
 */
package com.jalranor.unleash.Retrofit.Model.Boarding;

import com.google.gson.annotations.SerializedName;

public class BoardingBooking {
    @SerializedName(value = "boarding_id") String boarding_id;
    @SerializedName(value = "user_id") String user_id;
    /**
     * The dates are plain strings, so neither their format nor whether fromDate precedes toDate is
     * checked here.
     */
    @SerializedName(value = "fromDate") String fromDate;
    @SerializedName(value = "toDate") String toDate;
    @SerializedName(value = "petType") String petType;

    public void setBoarding_id(String boarding_id) {
        this.boarding_id = boarding_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }
}
