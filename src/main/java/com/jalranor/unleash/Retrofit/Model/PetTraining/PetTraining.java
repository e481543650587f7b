/*
 * Gson wrapper for a response's data array of PetTrainingData. getData returns null when the key
 * is absent.
 */
package com.jalranor.unleash.Retrofit.Model.PetTraining;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PetTraining {

    @SerializedName(value = "data")
    ArrayList<PetTrainingData> data;

    public ArrayList<PetTrainingData> getData() {
        return data;
    }
}
