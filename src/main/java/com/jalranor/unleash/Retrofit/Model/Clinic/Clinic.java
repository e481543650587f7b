/*
 * Wraps a clinic list response, giving the ClinicData entries that Gson reads from the JSON "data"
 * array.
 */
package com.jalranor.unleash.Retrofit.Model.Clinic;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Clinic {
    @SerializedName(value = "data")
    ArrayList<ClinicData> data;

    public ArrayList<ClinicData> getData() {
        return data;
    }
}
