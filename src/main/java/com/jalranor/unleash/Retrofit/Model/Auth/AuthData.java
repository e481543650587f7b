package com.jalranor.unleash.Retrofit.Model.Auth;

import com.google.gson.annotations.SerializedName;

/**
 * Nested "data" object of the token sign-in, carrying only userId.
 */
public class AuthData {

    @SerializedName(value = "userId") String userId;

    public String getUserId() {
        return userId;
    }
}
