/*
 * Five time-slot flags parsed from an availability response and exposed read-only through getters.
 */
package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.gson.annotations.SerializedName;

public class AvailabilityData {
    /**
     * A key missing from the JSON leaves its flag false, so the getters can't tell an absent slot
     * from an explicit false.
     */
    @SerializedName(value = "morning") boolean morning;
    @SerializedName(value = "lateMorning") boolean lateMorning;
    @SerializedName(value = "afterNoon") boolean afterNoon;
    @SerializedName(value = "evening") boolean evening;
    @SerializedName(value = "lateEvening") boolean lateEvening;

    public boolean isMorning() {
        return morning;
    }

    public boolean isLateMorning() {
        return lateMorning;
    }

    public boolean isAfterNoon() {
        return afterNoon;
    }

    public boolean isEvening() {
        return evening;
    }

    public boolean isLateEvening() {
        return lateEvening;
    }
}
