/*
 * Carries five boolean availability flags, one for each part of the day, that Gson reads from JSON
 * and that Android components pass around as a Parcel. writeToParcel stores each flag as one byte,
 * and the Parcel constructor reads them back in the same fixed order, so the two must always
 * change together.
 */
package com.jalranor.unleash.Retrofit.Model.Clinic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableTime implements Parcelable {

    @SerializedName(value = "morning")
    private boolean morning;
    @SerializedName(value = "lateMorning")
    private boolean lateMorning;
    @SerializedName(value = "afterNoon")
    boolean afterNoon;
    @SerializedName(value = "evening")
    private boolean evening;
    @SerializedName(value = "lateEvening")
    private boolean lateEvening;

    /**
     * Reads one byte per flag and treats any nonzero byte as true; reading in a different order
     * from writeToParcel would shift values from one flag into another.
     */
    protected AvailableTime(Parcel in) {
        morning = in.readByte() != 0;
        lateMorning = in.readByte() != 0;
        afterNoon = in.readByte() != 0;
        evening = in.readByte() != 0;
        lateEvening = in.readByte() != 0;
    }

    public Boolean getMorning() {
        return morning;
    }

    public Boolean getLateMorning() {
        return lateMorning;
    }

    public Boolean getEvening() {
        return evening;
    }

    public boolean isAfterNoon() {
        return afterNoon;
    }

    public Boolean getLateEvening() {
        return lateEvening;
    }

    public static final Creator<AvailableTime> CREATOR = new Creator<AvailableTime>() {
        @Override
        public AvailableTime createFromParcel(Parcel in) {
            return new AvailableTime(in);
        }

        @Override
        public AvailableTime[] newArray(int size) {
            return new AvailableTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0, so morning true with the other four flags false
        // produces the bytes 1,0,0,0,0.
        dest.writeByte((byte) (morning ? 1 : 0));
        dest.writeByte((byte) (lateMorning ? 1 : 0));
        dest.writeByte((byte) (afterNoon ? 1 : 0));
        dest.writeByte((byte) (evening ? 1 : 0));
        dest.writeByte((byte) (lateEvening ? 1 : 0));
    }
}
