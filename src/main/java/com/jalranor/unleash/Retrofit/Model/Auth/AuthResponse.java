/*
 * isSuccess returns the boolean under the "suceess" key, which is false when that key is absent.
 */
package com.jalranor.unleash.Retrofit.Model.Auth;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName(value = "data") AuthData data;
    @SerializedName(value = "suceess") boolean success;

    public boolean isSuccess() {
        return success;
    }

    public AuthData getData() {
        return data;
    }
}
