/*
 * Wraps a media list response, giving the ImageVideoData entries that Gson reads from the JSON
 * "data" array.
 */
package com.jalranor.unleash.Retrofit.Model.ImageAndVideos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageAndVideos {

    @SerializedName(value = "data")
    ArrayList<ImageVideoData> data;

    public ArrayList<ImageVideoData> getData() {
        return data;
    }

}
