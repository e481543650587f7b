/*
 * Gson target for a response whose data array holds pet profiles; getData returns that list, or
 * null when absent.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DogProfile {

    @SerializedName(value = "data")
    ArrayList<PetProfile> data;

    public DogProfile() {
    }

    public ArrayList<PetProfile> getData() {
        return data;
    }
}
