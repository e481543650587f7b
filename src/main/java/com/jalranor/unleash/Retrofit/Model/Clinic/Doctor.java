/*
 * Describes one doctor listed under a clinic: contact and profile strings, an integer id, a
 * services list, a booking flag and a nested AvailableTime schedule. Gson fills the fields from
 * JSON, and the object travels between components as a Parcel, either alone or inside ClinicData's
 * doctor list. The Parcel constructor must read fields in the order writeToParcel writes them: the
 * int id, ten strings, the booking byte, the services list and then the AvailableTime.
 */
package com.jalranor.unleash.Retrofit.Model.Clinic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Doctor implements Parcelable {
    /**
     * ClinicData reads "_id", but this class reads the "id" key and holds it as an int, which
     * stays 0 when the key is absent.
     */
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "number")
    public String number;
    @SerializedName(value = "homeVisits")
    public String homeVisits;
    @SerializedName(value = "address")
    public String address;
    @SerializedName(value = "description")
    public String description;
    @SerializedName(value = "education")
    public String education;
    @SerializedName(value = "registration")
    public String registration;
    @SerializedName(value = "specialisation")
    public String specialisation;
    @SerializedName(value = "experience")
    public String experience;
    @SerializedName(value = "services")
    public ArrayList<String> services = new ArrayList<>();
    @SerializedName(value = "image")
    public String image;
    /**
     * Package-private and read through isBookingEnabled; Gson still fills it from the
     * "isBookingEnabled" key.
     */
    @SerializedName(value = "isBookingEnabled")
    boolean isBookingEnabled;
    @SerializedName(value = "availableTime")
    public AvailableTime availableTime;

    protected Doctor(Parcel in) {
        id = in.readInt();
        name = in.readString();
        number = in.readString();
        homeVisits = in.readString();
        address = in.readString();
        description = in.readString();
        education = in.readString();
        registration = in.readString();
        specialisation = in.readString();
        experience = in.readString();
        image = in.readString();
        // The booking flag travels as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isBookingEnabled = in.readByte() != 0;
        services = in.createStringArrayList();
        // Passes AvailableTime's class loader so the nested object can be recreated; the result is
        // null when null was written.
        availableTime = in.readParcelable(AvailableTime.class.getClassLoader());
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getHomeVisits() {
        return homeVisits;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getEducation() {
        return education;
    }

    public String getRegistration() {
        return registration;
    }

    public String getSpecialisation() {
        return specialisation;
    }

    public String getExperience() {
        return experience;
    }

    public ArrayList<String> getServices() {
        return services;
    }

    public AvailableTime getAvailableTime() {
        return availableTime;
    }

    public boolean isBookingEnabled() {
        return isBookingEnabled;
    }

    public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(homeVisits);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(education);
        dest.writeString(registration);
        dest.writeString(specialisation);
        dest.writeString(experience);
        dest.writeString(image);
        dest.writeByte((byte) (isBookingEnabled ? 1 : 0));
        dest.writeStringList(services);
        // Writes the class name followed by AvailableTime's own bytes, and passes the same flags
        // on to the nested object.
        dest.writeParcelable(availableTime, flags);
    }
}
