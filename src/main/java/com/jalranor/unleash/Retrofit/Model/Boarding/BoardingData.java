/*
 * One boarding listing, parsed by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel writes twelve strings and three string lists in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Every
 * getter returns the field itself, so a caller that receives a list shares it with this object.
 */
package com.jalranor.unleash.Retrofit.Model.Boarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BoardingData implements Parcelable {

    @SerializedName(value = "_id") String _id;
    @SerializedName(value = "businessName") String businessName;
    @SerializedName(value = "ownerName") String ownerName;
    @SerializedName(value = "ownerNumber") String ownerNumber;
    @SerializedName(value = "landline") String landline;
    @SerializedName(value = "address") String address;
    @SerializedName(value = "city") String city;
    @SerializedName(value = "state") String state;
    @SerializedName(value = "pincode") String pincode;
    @SerializedName(value = "landMark") String landMark;
    /**
     * Coordinates arrive as strings, so callers must parse them before doing any numeric work.
     */
    @SerializedName(value = "latitude") String latitude;
    /**
     * images sits between latitude and longitude, and the parcel code keeps that position; moving
     * it in one method but not the other shifts every later field.
     */
    @SerializedName(value = "images")
    ArrayList<String> images;
    @SerializedName(value = "longitude") String longitude;
    @SerializedName(value = "highlights") ArrayList<String> highlights;
    @SerializedName(value = "testimonials") ArrayList<String> testimonials;

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BoardingData> CREATOR = new Creator<BoardingData>() {
        @Override
        public BoardingData createFromParcel(Parcel in) {
            return new BoardingData(in);
        }

        @Override
        public BoardingData[] newArray(int size) {
            return new BoardingData[size];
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

    public ArrayList<String> getImages() {
        return images;
    }

    public String getLongitude() {
        return longitude;
    }

    public ArrayList<String> getHighlights() {
        return highlights;
    }

    public ArrayList<String> getTestimonials() {
        return testimonials;
    }

    protected BoardingData(Parcel in) {
        _id = in.readString();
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
        // createStringArrayList returns null when writeStringList was given null, so a list
        // missing from the JSON stays null after a round trip rather than becoming empty.
        images = in.createStringArrayList();
        longitude = in.readString();
        highlights = in.createStringArrayList();
        testimonials = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(businessName);
        parcel.writeString(ownerName);
        parcel.writeString(ownerNumber);
        parcel.writeString(landline);
        parcel.writeString(address);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(pincode);
        parcel.writeString(landMark);
        parcel.writeString(latitude);
        // Each list is written as its size followed by its strings, and the reader relies on that
        // size to know where longitude begins.
        parcel.writeStringList(images);
        parcel.writeString(longitude);
        parcel.writeStringList(highlights);
        parcel.writeStringList(testimonials);
    }
}
