/*
 * Gson target for a podcast list response; getData returns the data array, or null when the key is
 * absent.
 */
package com.jalranor.unleash.Retrofit.Model.PodCast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PodCast {

    @SerializedName(value = "data")
    ArrayList<PostCastData> data;

    public PodCast() {
    }

    public ArrayList<PostCastData> getData() {
        return data;
    }
}
