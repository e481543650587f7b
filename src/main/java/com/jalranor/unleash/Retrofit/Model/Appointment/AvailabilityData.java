package com.jalranor.unleash.Retrofit.Model.Appointment;

import com.google.a.a.c_2;

/**
 * Slot flags for one day; a key missing from the JSON reads as false.
 */
public class AvailabilityData {
    @c_2(a = "morning") boolean morning;
    @c_2(a = "lateMorning") boolean lateMorning;
    @c_2(a = "afterNoon") boolean afterNoon;
    @c_2(a = "evening") boolean evening;
    @c_2(a = "lateEvening") boolean lateEvening;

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
