package com.jalranor.unleash.Retrofit.Model.Boarding;

import com.google.a.a.c_2;

/**
 * Boarding booking request for one pet type over a date range.
 */
public class BoardingBooking {
    @c_2(a = "boarding_id") String boarding_id;
    @c_2(a = "user_id") String user_id;
    /**
     * Both dates are sent as plain strings with no format check in this class.
     */
    @c_2(a = "fromDate") String fromDate;
    @c_2(a = "toDate") String toDate;
    @c_2(a = "petType") String petType;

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
