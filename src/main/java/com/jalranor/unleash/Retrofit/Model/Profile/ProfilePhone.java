/*
 * Gson target for the nested phone object, holding the full number next to its country prefix and
 * national number parts. The three are parsed independently, and nothing here checks that they
 * agree.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfilePhone {

    @SerializedName(value = "number") String number;
    @SerializedName(value = "country_prefix") String country_prefix;
    @SerializedName(value = "national_number") String national_number;

    public ProfilePhone() {
    }

    public String getNumber() {
        return number;
    }

    public String getCountry_prefix() {
        return country_prefix;
    }

    public String getNational_number() {
        return national_number;
    }
}
