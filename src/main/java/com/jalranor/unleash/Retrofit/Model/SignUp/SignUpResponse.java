/*
 * Top level of a sign-up reply: success is the reply's boolean flag, and data leads through
 * SignUpData and its params to the userId.
 */
package com.jalranor.unleash.Retrofit.Model.SignUp;

import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName(value = "success") boolean success;
    @SerializedName(value = "data") SignUpData data;

    public SignUpResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public SignUpData getData() {
        return data;
    }
}
