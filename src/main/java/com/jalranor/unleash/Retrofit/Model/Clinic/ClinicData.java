/*
 * Describes one clinic as received from the server: contact details, location as text coordinates,
 * specializations, image references and its doctors. Gson fills the fields by their JSON names,
 * and the object can be handed to another component through a Parcel. writeToParcel and the Parcel
 * constructor share one field order: twelve strings, then the doctor list, then images, then
 * specializations. The nested doctors are written and read through Doctor's own Parcelable code.
 */
package com.jalranor.unleash.Retrofit.Model.Clinic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClinicData implements Parcelable {

    /**
     * Takes the JSON "_id" value, so a payload key named "id" would not fill this field.
     */
    @SerializedName(value = "_id")
    public String Id;
    @SerializedName(value = "businessName")
    public String businessName;
    @SerializedName(value = "ownerName")
    public String ownerName;
    @SerializedName(value = "ownerNumber")
    public String ownerNumber;
    @SerializedName(value = "landline")
    public String landline;
    @SerializedName(value = "address")
    public String address;
    @SerializedName(value = "city")
    public String city;
    @SerializedName(value = "state")
    public String state;
    @SerializedName(value = "pincode")
    public String pincode;
    @SerializedName(value = "landMark")
    public String landMark;
    /**
     * Latitude and longitude stay as the strings the server sent, and any numeric use needs
     * parsing by the caller.
     */
    @SerializedName(value = "latitude")
    public String latitude;
    @SerializedName(value = "longitude")
    public String longitude;
    @SerializedName(value = "specialization")
    public ArrayList<String> specialization = new ArrayList<>();
    @SerializedName(value = "doctor")
    public ArrayList<Doctor> doctor = new ArrayList<>();
    @SerializedName(value = "images")
    public ArrayList<String> images = new ArrayList<>();

    /**
     * Rebuilds the object in the exact order writeToParcel used; strings come back as written,
     * null included, and a list written as null comes back as null.
     */
    protected ClinicData(Parcel in) {
        Id = in.readString();
        businessName = in.readString();
        ownerName = in.readString();
        ownerNumber = in.readString();
        landline = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
        landMark = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        // Uses Doctor.CREATOR, so Doctor's Parcel constructor rebuilds each doctor, and that
        // constructor in turn rebuilds the doctor's AvailableTime.
        doctor = in.createTypedArrayList(Doctor.CREATOR);
        images = in.createStringArrayList();
        specialization = in.createStringArrayList();
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getId() {
        return Id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public String getLandline() {
        return landline;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getLandMark() {
        return landMark;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public ArrayList<String> getSpecialization() {
        return specialization;
    }

    public ArrayList<Doctor> getDoctor() {
        return doctor;
    }

    /**
     * Lets Android rebuild single ClinicData objects and arrays of them from a Parcel, for example
     * when one is passed as an extra or argument.
     */
    public static final Creator<ClinicData> CREATOR = new Creator<ClinicData>() {
        @Override
        public ClinicData createFromParcel(Parcel in) {
            return new ClinicData(in);
        }

        @Override
        public ClinicData[] newArray(int size) {
            return new ClinicData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(businessName);
        dest.writeString(ownerName);
        dest.writeString(ownerNumber);
        dest.writeString(landline);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeString(landMark);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // Writes each doctor through its own writeToParcel, so changes to Doctor's byte layout
        // reach this list without edits here.
        dest.writeTypedList(doctor);
        dest.writeStringList(images);
        dest.writeStringList(specialization);
    }
}
