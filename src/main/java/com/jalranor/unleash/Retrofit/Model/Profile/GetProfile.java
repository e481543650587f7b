/*
 * Request body that carries only the id of the profile to fetch, set through setId.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

public class GetProfile {

    @SerializedName(value = "id") String id;

    public GetProfile() {
    }

    public void setId(String id) {
        this.id = id;
    }
}
