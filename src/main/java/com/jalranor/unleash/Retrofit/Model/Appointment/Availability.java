/*
 * Response wrapper whose "data" object Gson parses into AvailabilityData.
 */
package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.gson.annotations.SerializedName;

public class Availability {
    @SerializedName(value = "data") AvailabilityData data;

    public AvailabilityData getData() {
        return data;
    }
}
