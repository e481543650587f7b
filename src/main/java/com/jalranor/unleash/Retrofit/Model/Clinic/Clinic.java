package com.jalranor.unleash.Retrofit.Model.Clinic;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Response wrapper; data stays null when the response has no "data" key.
 */
public class Clinic {
    @c_2(a = "data")
    ArrayList<ClinicData> data;

    public ArrayList<ClinicData> getData() {
        return data;
    }
}
