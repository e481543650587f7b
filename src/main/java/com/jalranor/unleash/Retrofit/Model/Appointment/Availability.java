package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.a.a.c_2;

/**
 * Response wrapper that holds the availability flags under "data".
 */
public class Availability {
    @c_2(a = "data") AvailabilityData data;

    public AvailabilityData getData() {
        return data;
    }
}
