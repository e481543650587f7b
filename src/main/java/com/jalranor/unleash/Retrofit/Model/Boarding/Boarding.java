package com.jalranor.unleash.Retrofit.Model.Boarding;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Response wrapper holding the boarding list under "data".
 */
public class Boarding {
    @c_2(a = "data") ArrayList<BoardingData> data;

    public ArrayList<BoardingData> getData() {
        return data;
    }
}
