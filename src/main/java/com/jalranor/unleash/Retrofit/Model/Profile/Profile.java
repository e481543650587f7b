/*
 * Gson wrapper whose data key holds the user's ProfileData; getData returns it, or null.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName(value ="data")
    ProfileData data;

    public Profile() {
    }

    public ProfileData getData() {
        return data;
    }
}
