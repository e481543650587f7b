/*
 * Describes one training provider, parsed by Gson from JSON and made Parcelable so it can be
 * written into a Parcel, as for Intent extras. Gson fills the annotated fields directly. The
 * Parcel constructor and writeToParcel form a matched pair that read and write the same nineteen
 * values in the same order: fifteen strings, then four string lists. CREATOR is the entry point
 * Android uses to rebuild instances from a Parcel.
 */
package com.jalranor.unleash.Retrofit.Model.PetTraining;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PetTrainingData implements Parcelable {

    @SerializedName(value = "_id")
    String _id;

    @SerializedName(value = "businessName")
    String businessName;

    @SerializedName(value = "ownerName")
    String ownerName;

    @SerializedName(value = "ownerNumber")
    String ownerNumber;

    @SerializedName(value = "landline")
    String landline;

    @SerializedName(value = "address")
    String address;

    @SerializedName(value = "area")
    String area;

    @SerializedName(value = "city")
    String city;

    @SerializedName(value = "state")
    String state;

    @SerializedName(value = "pincode")
    String pincode;

    @SerializedName(value = "landMark")
    String landMark;

    /**
     * Coordinates are kept as Strings exactly as the JSON gives them, and they are parcelled as
     * strings too.
     */
    @SerializedName(value = "latitude")
    String latitude;

    @SerializedName(value = "longitude")
    String longitude;

    @SerializedName(value = "experience")
    String experience;

    @SerializedName(value = "homeVisit")
    String homeVisit;

    @SerializedName(value = "images")
    ArrayList<String> images;

    @SerializedName(value = "specialization")
    ArrayList<String> specialization;

    @SerializedName(value = "services")
    ArrayList<String> services;

    @SerializedName(value = "testimonials")
    ArrayList<String> testimonials;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so swapping two reads would silently put, say, the city into
     * state, and adding a field means adding it at the same position in both methods. Gson does
     * not go through this constructor, because the class has no no-arg one.
     */
    protected PetTrainingData(Parcel in) {
        _id = in.readString();
        businessName = in.readString();
        ownerName = in.readString();
        ownerNumber = in.readString();
        landline = in.readString();
        address = in.readString();
        area = in.readString();
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
        landMark = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        experience = in.readString();
        homeVisit = in.readString();
        // createStringArrayList returns null when writeStringList was given null. A list missing
        // from the JSON therefore stays null after the round trip rather than becoming empty.
        images = in.createStringArrayList();
        specialization = in.createStringArrayList();
        services = in.createStringArrayList();
        testimonials = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to recreate instances. newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<PetTrainingData> CREATOR = new Creator<PetTrainingData>() {
        @Override
        public PetTrainingData createFromParcel(Parcel in) {
            return new PetTrainingData(in);
        }

        @Override
        public PetTrainingData[] newArray(int size) {
            return new PetTrainingData[size];
        }
    };

    public String get_id() {
        return _id;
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

    public String getArea() {
        return area;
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

    public String getExperience() {
        return experience;
    }

    public String getHomeVisit() {
        return homeVisit;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getSpecialization() {
        return specialization;
    }

    public ArrayList<String> getServices() {
        return services;
    }

    public ArrayList<String> getTestimonials() {
        return testimonials;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout that the Parcel constructor mirrors.
        dest.writeString(_id);
        dest.writeString(businessName);
        dest.writeString(ownerName);
        dest.writeString(ownerNumber);
        dest.writeString(landline);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeString(landMark);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(experience);
        dest.writeString(homeVisit);
        dest.writeStringList(images);
        dest.writeStringList(specialization);
        dest.writeStringList(services);
        dest.writeStringList(testimonials);
    }
}
