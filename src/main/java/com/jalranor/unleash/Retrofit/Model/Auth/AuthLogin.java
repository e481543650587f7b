/*
 * Request body for login that sends a token, user ID and OS type; each is set separately, and Gson
 * omits any left null.
 */
package com.jalranor.unleash.Retrofit.Model.Auth;

import com.google.gson.annotations.SerializedName;

public class AuthLogin {
    @SerializedName(value = "token") String token;
    @SerializedName(value = "userId") String userId;
    @SerializedName(value = "osType") String osType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
