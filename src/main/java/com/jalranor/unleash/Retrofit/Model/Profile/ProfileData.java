/*
 * Holds a user's account profile as parsed by Gson. It covers the name and city, contact details
 * in nested ProfileEmail and ProfilePhone objects, several flags, and the list of the user's pet
 * profiles. Only getters are exposed.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileData {

    @SerializedName(value = "petProfiles") ArrayList<PetProfile> petProfiles;
    @SerializedName(value = "name") String name;
    @SerializedName(value = "email") ProfileEmail email;
    /**
     * updatedAt is parsed as a double here, whereas PetProfile keeps its updatedAt as a long.
     */
    @SerializedName(value = "updatedAt") double updatedAt;
    @SerializedName(value = "phone") ProfilePhone phone;
    @SerializedName(value = "city") String city;
    @SerializedName(value = "isEmailAuth") boolean isEmailAuth;
    @SerializedName(value = "notification") boolean notification;
    @SerializedName(value = "verified") boolean verified;

    public ProfileData() {
    }

    public ArrayList<PetProfile> getPetProfiles() {
        return petProfiles;
    }

    public String getName() {
        return name;
    }

    public ProfileEmail getEmail() {
        return email;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public ProfilePhone getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public boolean isEmailAuth() {
        return isEmailAuth;
    }

    /**
     * Uses a get prefix rather than is, unlike the other boolean getters.
     */
    public boolean getNotification() {
        return notification;
    }

    public boolean isVerified() {
        return verified;
    }
}
