/*
 * Middle layer of a sign-up reply. It holds a message string and a nested params object, through
 * which the userId is read.
 */
package com.jalranor.unleash.Retrofit.Model.SignUp;

import com.google.gson.annotations.SerializedName;

public class SignUpData {

    @SerializedName(value = "message") String message;
    @SerializedName(value = "params") SignUpDataParams params;

    public SignUpData() {
    }

    public String getMessage() {
        return message;
    }

    public SignUpDataParams getParams() {
        return params;
    }
}
