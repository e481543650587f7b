package com.jalranor.unleash.Retrofit.Model.ImageAndVideos;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Response wrapper; data stays null when the "data" key is missing.
 */
public class ImageAndVideos {

    @c_2(a = "data")
    ArrayList<ImageVideoData> data;

    public ArrayList<ImageVideoData> getData() {
        return data;
    }

}
