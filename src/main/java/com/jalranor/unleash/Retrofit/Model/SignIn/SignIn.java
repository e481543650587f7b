package com.jalranor.unleash.Retrofit.Model.SignIn;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the e-mail sign-in and of the password reset.
 */
public class SignIn {

    @SerializedName(value = "email") String email;
    @SerializedName(value = "password") String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
