/*
 * Gson target for a sign-in reply; the JSON key message is read into msg, and getId returns the id
 * field.
 */
package com.jalranor.unleash.Retrofit.Model.SignIn;

import com.google.gson.annotations.SerializedName;

public class SignInResponse {

    @SerializedName(value = "id") String id;
    @SerializedName(value = "message") String msg;

    public SignInResponse() {
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
