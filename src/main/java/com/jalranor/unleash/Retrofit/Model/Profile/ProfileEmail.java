/*
 * Gson target for the nested email object; getAddress returns its address string.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfileEmail {

    @SerializedName(value = "address") String address;

    public ProfileEmail() {
    }

    public String getAddress() {
        return address;
    }
}
