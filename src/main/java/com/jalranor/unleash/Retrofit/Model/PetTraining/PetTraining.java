package com.jalranor.unleash.Retrofit.Model.PetTraining;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Response wrapper whose list sits under the "data" key. getData returns null if that key is
 * missing.
 */
public class PetTraining {

    @c_2(a = "data")
    ArrayList<PetTrainingData> data;

    public ArrayList<PetTrainingData> getData() {
        return data;
    }
}
