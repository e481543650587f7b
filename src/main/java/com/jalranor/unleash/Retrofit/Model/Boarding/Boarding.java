/*
 * Response wrapper whose "data" array Gson parses into the BoardingData list that getData returns.
 */
package com.jalranor.unleash.Retrofit.Model.Boarding;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Boarding {
    @SerializedName(value = "data") ArrayList<BoardingData> data;

    public ArrayList<BoardingData> getData() {
        return data;
    }
}
